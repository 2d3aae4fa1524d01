/*
 * Declares Retrofit calls for the store catalogue: a paged search and a fetch by id. Both return
 * wrapper types, so a non-2xx response throws instead of being returned.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.StoreDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StoreControllerApi {

    @GET("api/catalogs/stores")
    suspend fun apiCatalogsStoresGet(
        @Query("page") page: Long?,
        @Query("size") size: Long?,
        @Query("searchQuery") searchQuery: String?
    ): PaginationWrapper<StoreDtoV2>

    @GET("api/catalogs/stores/{id}")
    suspend fun apiCatalogsStoresIdGet(@Path("id") id: String): ResponseWrapper<StoreDtoV2>
}
