/*
 * Declares a Retrofit endpoint that posts a password change request to api/auth/change-password.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.ChangePasswordRequestV2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The reply is read as a String inside a Response, so a failure comes back as an unsuccessful
 * Response instead of an exception.
 */
interface ChangePasswordControllerApi {
    /**
     * New password
     * 
     * @param changePasswordRequestV2
     * @return String
     */
    @POST("api/auth/change-password")
    suspend fun apiAuthChangePasswordPost(@Body changePasswordRequestV2: ChangePasswordRequestV2): Response<String>
}
