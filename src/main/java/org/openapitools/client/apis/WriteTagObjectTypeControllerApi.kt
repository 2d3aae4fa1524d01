/*
 * Reads the write-tag object type enumeration through Retrofit, either a single entry by id or all
 * entries.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumGetResponseV2
import org.openapitools.client.models.GetAllResponseV2

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The id is URL-encoded into the path segment, and non-2xx answers return normally inside
 * Response, so check isSuccessful.
 */
interface WriteTagObjectTypeControllerApi {
    /**
     * GET api/enums/write-tag-object-types/{id}
     *
     * @param id  
     * @return [EnumGetResponseV2]
     */
    @GET("api/enums/write-tag-object-types/{id}")
    suspend fun getById16(@Path("id") id: kotlin.String): Response<EnumGetResponseV2>

    /**
     * GET api/enums/write-tag-object-types
     *
     * @return [GetAllResponseV2]
     */
    @GET("api/enums/write-tag-object-types")
    suspend fun getItems19(): Response<GetAllResponseV2>

}
