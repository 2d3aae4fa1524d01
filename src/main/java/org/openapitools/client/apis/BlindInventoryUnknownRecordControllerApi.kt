package org.openapitools.client.apis

import org.openapitools.client.models.BlindInventoryUnknownRecordDto
import org.openapitools.client.models.BlindInventoryUnknownRecordDtos
import org.openapitools.client.models.wrapper.PaginationWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * blindInventoryId has no default, so it must be passed even when null; null omits the filter. The
 * POST sends extend=2 unless told otherwise and returns Unit, so only failures surface, as
 * HttpException.
 */
interface BlindInventoryUnknownRecordControllerApi {
    /**
     * @param page  (optional, default to 0)
     * @param size  (optional, default to 1)
     * @param blindInventoryId Event ID
     */
    @GET("api/documents/blind-inventory-unknown-records")
    suspend fun getBlindInventoryUnknownRecord(@Query("page") page: Long? = 0, @Query("size") size: Long? = 1, @Query("blindInventory") blindInventoryId: String?) : PaginationWrapper<BlindInventoryUnknownRecordDto>

    /**
     * @param list
     * @param extend  (optional, default to 2)
     */
    @POST("api/documents/blind-inventory-unknown-records")
    suspend fun postBlindInventoryUnknownRecord(@Query("extend") extend: Int = 2, @Body list: BlindInventoryUnknownRecordDtos?)
}
