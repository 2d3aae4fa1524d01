/*
 * Retrofit reads this interface to list and create unknown-nomenclature records of an inventory.
 * The GET pages through records filtered by the inventory query value and defaults to page 0 with
 * size 1, so callers wanting more rows must pass a larger size. The POST sends the whole batch of
 * records in one body, with extend set to 2 unless given.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.InventoryUnknownNomenclatureRecordDto
import org.openapitools.client.models.InventoryUnknownNomenclatureRecordDtos
import org.openapitools.client.models.PostResponseInventoryUnknownNomenclatureRecord
import org.openapitools.client.models.wrapper.PaginationWrapper

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The POST returns Response, so callers must check its status themselves, while the GET throws
 * HttpException on a non-2xx reply; a null inventoryId drops that query parameter.
 */
interface InventoryUnknownNomenclatureRecordControllerApi {
    /**
     * @param page  (optional, default to 0)
     * @param size  (optional, default to 1)
     * @param inventoryId  
     * @return [PaginationWrapper<InventoryUnknownNomenclatureRecordDto>]
     */
    @GET("api/documents/inventory-unknown-nomenclature-records")
    suspend fun getInventoryUnknownNomenclatureRecords(@Query("page") page: kotlin.Long? = 0.toLong(), @Query("size") size: kotlin.Long? = 1.toLong(), @Query("inventory") inventoryId: kotlin.String?): PaginationWrapper<InventoryUnknownNomenclatureRecordDto>

    /**
     * @param extend  (optional, default to 2)
     * @param list body
     * @return [Response<PostResponseInventoryUnknownNomenclatureRecord>]
     */
    @POST("api/documents/inventory-unknown-nomenclature-records")
    suspend fun postInventoryUnknownNomenclatureRecord(@Query("extend") extend: kotlin.Int = 2, @Body list: InventoryUnknownNomenclatureRecordDtos): Response<PostResponseInventoryUnknownNomenclatureRecord>

}
