package org.openapitools.client.apis

import org.openapitools.client.models.InventoryDtoV2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

/**
 * One PUT carries the whole list and expects the updated list back. Dates use the offset format
 * shown below.
 */
interface InventoryDeprecatedSyncControllerApi {

    /**
     * 
     * Deprecated изменение многочисленных заказов на инвентаризацию ериод   Формат дат     Пример-2024-12-06T12:00:00-00:00
     * Responses:
     *  - 200: OK
     * 
     */
    @PUT("api/documents/inventories")
    suspend fun apiDocumentsInventoriesPut(@Body inventoryDtoV2: List<InventoryDtoV2>): Response<List<InventoryDtoV2>>

}
