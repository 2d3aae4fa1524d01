/*
 * Retrofit calls for the work-places catalog: a list that can be limited to one premises, and one
 * work place by id.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.WorkPlaceDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface WorkPlaceControllerApi {

    /**
     * The Kotlin parameter limit goes out under the size key; any argument left null is left out
     * of the request.
     */
    @GET("api/catalogs/work-places")
    suspend fun apiCatalogsWorkPlacesGet(
        @Query("premisesId") premisesId: String? = null,
        @Query("page") page: Long? = null,
        @Query("size") limit: Long? = null,
        @Query("searchQuery") searchQuery: String? = null
    ): PaginationWrapper<WorkPlaceDtoV2>

    @GET("api/catalogs/work-places/{id}")
    suspend fun apiCatalogsWorkPlacesIdGet(
        @Path("id") id: String
    ): ResponseWrapper<WorkPlaceDtoV2>
}
