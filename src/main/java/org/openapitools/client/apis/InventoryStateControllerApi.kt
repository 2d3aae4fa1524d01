/*
 * Retrofit turns these suspend GET calls into requests for inventory states: the full list arrives
 * in a pagination wrapper, while one state is fetched by putting its id into the path.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Neither call returns Response, so a non-2xx reply throws HttpException.
 */
interface InventoryStateControllerApi {
    /**
     * @return [PaginationWrapper<EnumDtoV2>]
     */
    @GET("api/enums/inventory-states")
    suspend fun apiEnumsInventoryStatesGet(): PaginationWrapper<EnumDtoV2>

    /**
     * @param id  
     * @return [ResponseWrapper<EnumDtoV2>]
     */
    @GET("api/enums/inventory-states/{id}")
    suspend fun apiEnumsInventoryStatesIdGet(@Path("id") id: kotlin.String): ResponseWrapper<EnumDtoV2>

}
