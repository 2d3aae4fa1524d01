/*
 * Reads the rest-action enumeration, either one value by id or the full list. Both calls return
 * Response, so HTTP errors do not throw.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumGetResponseV2
import org.openapitools.client.models.GetAllResponseV2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface RestActionControllerApi {
    @GET("api/enums/rest-action/{id}")
    suspend fun apiEnumsRestActionIdGet(@Path("id") id: String): Response<EnumGetResponseV2>

    @GET("api/enums/rest-action")
    suspend fun apiEnumsRestActionGet(): Response<GetAllResponseV2>
}
