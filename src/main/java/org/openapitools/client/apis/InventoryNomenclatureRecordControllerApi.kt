/*
 * Reads and uploads inventory nomenclature records: the GET pages through records, optionally for
 * one inventory and a search text, and the POST sends a batch wrapped in
 * InventoryNomenclatureRecordDtos.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.GetAllResponse
import org.openapitools.client.models.InventoryNomenclatureRecordDtoV2
import org.openapitools.client.models.InventoryNomenclatureRecordDtos
import org.openapitools.client.models.MainResponseWrapper
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InventoryNomenclatureRecordControllerApi {
    @GET("api/documents/inventory-nomenclature-records")
    suspend fun apiDocumentsInventoryNomenclatureRecordsGet(
        @Query("page") page: Long? = null,
        @Query("size") size: Long? = null,
        @Query("inventoryId") inventoryId: String? = null,
        @Query("searchQuery") searchQuery: String? = null,
    ): GetAllResponse<InventoryNomenclatureRecordDtoV2>

    /**
     * Because it returns Response, a failed upload comes back as an error status to check instead
     * of an exception; the body, when present, is a MainResponseWrapper.
     */
    @POST("api/documents/inventory-nomenclature-records")
    suspend fun postInventoryNomenclatureList(
        @Body inventoryNomenclatureRecordDtos: InventoryNomenclatureRecordDtos,
    ): Response<MainResponseWrapper<InventoryNomenclatureRecordDtoV2>>
}
