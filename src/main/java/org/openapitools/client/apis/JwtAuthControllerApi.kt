package org.openapitools.client.apis

import org.openapitools.client.models.InvalidateJwtRequestV2
import org.openapitools.client.models.JwtOperationResponseV2
import org.openapitools.client.models.JwtRequestV2
import org.openapitools.client.models.JwtResponseV2
import org.openapitools.client.models.RefreshJwtRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface JwtAuthControllerApi {

    @POST("api/auth/signin")
    suspend fun apiAuthSigninPost(
        @Body jwtRequestV2: JwtRequestV2
    ): Response<JwtResponseV2>

    @POST("api/auth/verification-code")
    suspend fun apiAuthVerificationCodePost(
        @Body jwtRequestV2: JwtRequestV2
    ): Response<JwtOperationResponseV2>

    @POST("api/auth/refresh")
    suspend fun apiAuthRefreshPost(
        @Body refreshJwtRequest: RefreshJwtRequest
    ): JwtResponseV2

    @POST("api/auth/invalidate")
    suspend fun apiAuthInvalidatePost(
        @Body invalidateJwtRequestV2: InvalidateJwtRequestV2
    ): Response<JwtOperationResponseV2>
}
