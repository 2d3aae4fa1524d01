/*
 * Retrofit calls for the counterparty catalog: a searchable, paged list and one counterparty by
 * id.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.CounterpartyDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CounterpartyControllerApi {
    /**
     * None of the three parameters has a default, so every call passes each one; Retrofit drops a
     * null one from the URL.
     */
    @GET("api/catalogs/counterparties")
    suspend fun getAll(
        @Query("searchQuery") searchQuery: String?,
        @Query("page") page: Long?,
        @Query("size") size: Long?
    ): PaginationWrapper<CounterpartyDtoV2>

    @GET("api/catalogs/counterparties/{id}")
    suspend fun getById(@Path("id") id: String): ResponseWrapper<CounterpartyDtoV2>
}
