/*
 * Catalog calls for vehicles: list, get by id, create and update.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.VehicleDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface VehiclesControllerApi {

    /**
     * Paging here uses skip and take, and the filter key is vehicleCodeFilterText; any null
     * argument is left out.
     */
    @GET("api/catalogs/vehicles")
    suspend fun apiCatalogsVehiclesGet(
        @Query("vehicleCodeFilterText") vehicleCodeFilterText: String? = null,
        @Query("skip") skip: Long? = null,
        @Query("take") take: Long? = null
    ): PaginationWrapper<VehicleDtoV2>

    @GET("api/catalogs/vehicles/{id}")
    suspend fun apiCatalogsVehiclesIdGet(
        @Path("id") id: String
    ): ResponseWrapper<VehicleDtoV2>

    @POST("api/catalogs/vehicles")
    suspend fun apiCatalogsVehiclesPost(
        @Body vehicle: VehicleDtoV2
    ): ResponseWrapper<VehicleDtoV2>

    /**
     * With no return type the reply body is ignored: success means the call returns, and a non-2xx
     * status throws an HttpException.
     */
    @PUT("api/catalogs/vehicles/{id}")
    suspend fun apiCatalogsVehiclesIdPut(
        @Path("id") id: String,
        @Body vehicle: VehicleDtoV2
    )
}
