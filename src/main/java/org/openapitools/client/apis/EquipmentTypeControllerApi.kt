/*
 * Retrofit calls for the equipment-type catalog: a searchable, paged list and one item by id.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EquipmentTypeDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EquipmentTypeControllerApi {
    @GET("api/catalogs/equipment-types")
    suspend fun getAll(
        @Query("searchQuery") searchQuery: String?,
        @Query("page") page: Long?,
        @Query("size") size: Long?
    ): PaginationWrapper<EquipmentTypeDtoV2>

    /**
     * The id is URL-encoded into the path, and a non-2xx reply throws instead of returning a
     * wrapper.
     */
    @GET("api/catalogs/equipment-types/{id}")
    suspend fun getById(@Path("id") id: String): ResponseWrapper<EquipmentTypeDtoV2>
}
