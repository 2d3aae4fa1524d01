/*
 * Retrofit calls for the floors catalog: a list that can be narrowed to one building, and one
 * floor by id.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.FloorDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FloorControllerApi {

    /**
     * The Kotlin parameter limit is sent under the size query key; any argument left null is left
     * out of the URL.
     */
    @GET("api/catalogs/floors")
    suspend fun apiCatalogsFloorsGet(
        @Query("buildingId") buildingId: String? = null,
        @Query("page") page: Long? = null,
        @Query("size") limit: Long? = null,
        @Query("searchQuery") searchQuery: String? = null
    ): PaginationWrapper<FloorDtoV2>

    @GET("api/catalogs/floors/{id}")
    suspend fun apiCatalogsFloorsIdGet(
        @Path("id") id: String
    ): ResponseWrapper<FloorDtoV2>
}
