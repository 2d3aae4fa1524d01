/*
 * Declares a Retrofit endpoint that changes the status of one inventory record, named by id in the
 * path, by posting the request body to its change-status path.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.InventoryRecordChangeStatusRequestV2
import org.openapitools.client.models.InventoryRecordChangeStatusResponseV2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The result is a Retrofit Response, so an error status is not thrown; callers check isSuccessful
 * before using body().
 */
interface ChangeInventoryRecordStatusControllerApi {
    /**
     * @param id  ID
     * @param inventoryRecordChangeStatusRequestV2 Commentary
     * @return InventoryRecordChangeStatusResponseV2
     */
    @POST("api/documents/inventory-records/{id}/change-status")
    suspend fun apiDocumentsInventoryRecordsIdChangeStatusPost(@Path("id") id: String, @Body inventoryRecordChangeStatusRequestV2: InventoryRecordChangeStatusRequestV2): Response<InventoryRecordChangeStatusResponseV2>
}
