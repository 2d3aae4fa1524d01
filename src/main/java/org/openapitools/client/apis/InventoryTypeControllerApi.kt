/*
 * Retrofit turns these suspend GET calls into requests for inventory types: one returns every type
 * in a pagination wrapper, and the other reads a single type whose id fills the path.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Both return parsed bodies, so a non-2xx status surfaces as HttpException.
 */
interface InventoryTypeControllerApi {
    /**
     * @return [PaginationWrapper<EnumDtoV2>]
     */
    @GET("api/enums/inventory-types")
    suspend fun apiEnumsInventoryTypesGet(): PaginationWrapper<EnumDtoV2>

    /**
     * @param id  
     * @return [ResponseWrapper<EnumDtoV2>]
     */
    @GET("api/enums/inventory-types/{id}")
    suspend fun apiEnumsInventoryTypesIdGet(@Path("id") id: kotlin.String): ResponseWrapper<EnumDtoV2>

}
