package org.openapitools.client.apis

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Response<Unit> means the exported Excel content is not read here. Only the status comes back.
 */
interface InventoryExportPsbControllerApi {

    /**
     * 
     * выгрузка в excel всех связанных с заказом TaskDoc и DetailRecord
     * Responses:
     *  - 200: OK
     * 
     * @param id id Инвентаризации 
     */
    @GET("api/documents/inventories/{id}/export-psb/excel")
    suspend fun apiDocumentsInventoriesIdExportPsbExcelGet(@Path("id") id: String): Response<Unit>

}
