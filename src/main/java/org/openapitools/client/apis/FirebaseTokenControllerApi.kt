/*
 * Posts a FirebaseTokenDto to api/update-token-fcm; because it returns Response, an HTTP error
 * comes back to check instead of being thrown.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.FirebaseTokenDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface FirebaseTokenControllerApi {

    @POST("api/update-token-fcm")
    suspend fun apiUpdateTokenFCMPost(
        @Body firebaseTokenDto: FirebaseTokenDto
    ): Response<Unit>
}
