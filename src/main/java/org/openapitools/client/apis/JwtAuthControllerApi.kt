/*
 * Token calls to the auth endpoints: refresh returns an AuthResponse directly, so an HTTP error
 * throws, while invalidate returns a Response whose status the caller checks.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.AuthResponse
import org.openapitools.client.models.InvalidateJwtRequestV2
import org.openapitools.client.models.JwtOperationResponseV2
import org.openapitools.client.models.RefreshJwtRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface JwtAuthControllerApi {

    @POST("api/auth/refresh")
    suspend fun apiAuthRefreshPost(
        @Body refreshJwtRequest: RefreshJwtRequest
    ): AuthResponse

    @POST("api/auth/invalidate")
    suspend fun apiAuthInvalidatePost(
        @Body invalidateJwtRequestV2: InvalidateJwtRequestV2
    ): Response<JwtOperationResponseV2>
}
