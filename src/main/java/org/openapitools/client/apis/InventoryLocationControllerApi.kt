/*
 * Declares Retrofit suspend calls for inventory locations: listing (all, or filtered by
 * inventory), creating, updating by id and deleting by id. The two list calls return the parsed
 * PaginationWrapper directly, so Retrofit throws an HttpException on a non-2xx status. The
 * mutating calls return Response, so callers must check the status and body themselves.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.DeleteResponseV2
import org.openapitools.client.models.InventoryLocationDtoV2
import org.openapitools.client.models.PostResponseV2
import org.openapitools.client.models.PutResponseV2
import org.openapitools.client.models.wrapper.PaginationWrapper

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface InventoryLocationControllerApi {

    /**
     * No query parameters are sent, so paging and filtering are left to the server's defaults.
     */
    @GET("api/documents/inventory-locations")
    suspend fun getInventoryLocations(): PaginationWrapper<InventoryLocationDtoV2>

    /**
     * Uses the same path as the call above and only adds the "inventory" query, so the id given is
     * an inventory id, not a location id.
     */
    @GET("api/documents/inventory-locations")
    suspend fun getInventoryLocationsById(@Query("inventory") inventoryId: String): PaginationWrapper<InventoryLocationDtoV2>

    /**
     * 
     * Получение данных по локации и ее удаление
     * Responses:
     *  - 200: OK
     * 
     * @param id id локации инвентаризации 
     */
    @DELETE("api/documents/inventory-locations/{id}")
    suspend fun inventoryLocationsDelete(@Path("id") id: String): Response<DeleteResponseV2>

    /**
     * 
     * API создания декларируемой локации.
     * Responses:
     *  - 200: OK
     * 
     */
    @POST("api/documents/inventory-locations")
    suspend fun inventoryLocationsPost(@Body inventoryLocation: InventoryLocationDtoV2): Response<PostResponseV2>

    /**
     * 
     * Обновление даты сдачи по локации.
     * Responses:
     *  - 200: OK
     * 
     */
    @PUT("api/documents/inventory-locations/{id}")
    suspend fun inventoryLocationsPut(@Path("id") id: String, @Body inventoryLocation: InventoryLocationDtoV2): Response<PutResponseV2>

}
