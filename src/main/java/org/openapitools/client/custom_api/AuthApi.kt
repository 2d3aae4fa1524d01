/*
 * Sign-in and verification-code calls, each in a plain and an active-directory form, all posting
 * the same AuthRequest.
 */
package org.openapitools.client.custom_api

import org.openapitools.client.models.AuthRequest
import org.openapitools.client.models.AuthResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {

    @POST("api/auth/sign-in")
    suspend fun signIn(
        @Body authRequest: AuthRequest
    ): AuthResponse

    @POST("api/auth/sign-in/active-directory")
    suspend fun signInActiveDirectory(
        @Body authRequest: AuthRequest
    ): AuthResponse

    /**
     * The verification-code calls return Response<Unit>, so only the status matters and an error
     * does not throw, whereas the sign-in calls throw on non-2xx.
     */
    @POST("api/auth/verification-code")
    suspend fun getVerificationCode(
        @Body authRequest: AuthRequest
    ): Response<Unit>

    @POST("api/auth/verification-code/active-directory")
    suspend fun getVerificationCodeActiveDirectory(
        @Body authRequest: AuthRequest
    ): Response<Unit>
}
