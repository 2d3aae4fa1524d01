/*
 * Carries out a password change by packing login, old and new password into one request and
 * posting it through the generated auth API client.
 */
package ru.ixvelin.union.authUser.data

import org.openapitools.client.apis.AuthUserControllerApi
import org.openapitools.client.models.ChangePasswordRequestV2
import ru.ixvelin.union.authUser.domain.dependencies.AuthUserRepository

class AuthUserRepositoryImpl(private val authUserControllerApi: AuthUserControllerApi) :
    AuthUserRepository {

    override suspend fun changePassword(login: String, oldPassword: String, newPassword: String) {
        // Arguments are positional, so this order must match the request constructor's parameter
        // order.
        val request = ChangePasswordRequestV2(login, oldPassword, newPassword)
        authUserControllerApi.apiAuthChangePasswordPost(request)
    }

}
