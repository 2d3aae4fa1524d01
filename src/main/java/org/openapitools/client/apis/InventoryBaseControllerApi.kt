package org.openapitools.client.apis

import org.openapitools.client.models.EnumDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Read-only lookup of inventory bases. The list call sends no page or size, so it gets whatever
 * page the server returns by default.
 */
interface InventoryBaseControllerApi {

    /**
     * 
     * API Получения списка Основание инвентаризации.
     * Responses:
     *  - 200: OK
     * 
     */
    @GET("api/enums/inventory-bases")
    suspend fun apiEnumsInventoryBasesGet(): PaginationWrapper<EnumDtoV2>

    /**
     * 
     * API Получения Основания инвентаризации по id.
     * Responses:
     *  - 200: OK
     * 
     * @param id id Основания инвентаризации 
     */
    @GET("api/enums/inventory-bases/{id}")
    suspend fun apiEnumsInventoryBasesIdGet(@Path("id") id: String): ResponseWrapper<EnumDtoV2>

}
