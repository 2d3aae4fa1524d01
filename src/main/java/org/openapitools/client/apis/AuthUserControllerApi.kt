/*
 * Changes the user's password. The reply is a raw Response holding a JwtOperationResponseV2, so an
 * error status does not throw.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.ChangePasswordRequestV2
import org.openapitools.client.models.JwtOperationResponseV2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthUserControllerApi {

    @POST("api/auth/change-password")
    suspend fun apiAuthChangePasswordPost(
        @Body changePasswordRequestV2: ChangePasswordRequestV2
    ): Response<JwtOperationResponseV2>
}
