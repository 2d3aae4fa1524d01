/*
 * Retrofit calls for the producers catalog: a paged, searchable list and a single producer by id.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.ProducerDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProducerControllerApi {
    @GET("api/catalogs/producers")
    suspend fun getAll(
        @Query("searchQuery") searchQuery: String?,
        @Query("page") page: Long?,
        @Query("size") size: Long?
    ): PaginationWrapper<ProducerDtoV2>

    /**
     * The single producer comes in a ResponseWrapper instead of the list's PaginationWrapper, and
     * a non-2xx reply throws an HttpException.
     */
    @GET("api/catalogs/producers/{id}")
    suspend fun getById(@Path("id") id: String): ResponseWrapper<ProducerDtoV2>
}
