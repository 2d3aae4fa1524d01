/*
 * Posts a UnionGuestLoginDto to the guest-login endpoint; returning Response lets a refused login
 * be read from the status instead of being thrown.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.AuthResponse
import org.openapitools.client.models.UnionGuestLoginDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface UnionGuestLoginControllerApi {

    @POST("api/auth/guest-login")
    suspend fun qrCodeAuth(
        @Body unionGuestLoginDto: UnionGuestLoginDto
    ): Response<AuthResponse>
}
