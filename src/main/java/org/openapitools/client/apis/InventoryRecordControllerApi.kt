/*
 * Lists inventory records page by page and posts a batch of them to the list endpoint.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.InventoryRecordDtoV2
import org.openapitools.client.models.InventoryRecordDtos
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InventoryRecordControllerApi {

    /**
     * The search key here is searchString, not searchQuery as in the catalog lists.
     */
    @GET("api/documents/inventory-records")
    suspend fun apiDocumentsInventoryRecordsGet(
        @Query("page") page: Long? = null,
        @Query("size") size: Long? = null,
        @Query("searchString") searchString: String? = null
    ): PaginationWrapper<InventoryRecordDtoV2>

    /**
     * Response<Unit> drops the body, so callers read only the status to learn whether the batch
     * was accepted.
     */
    @POST("api/documents/inventory-records/list")
    suspend fun postInventoryRecordList(
        @Body inventoryRecordDtos: InventoryRecordDtos
    ): Response<Unit>
}
