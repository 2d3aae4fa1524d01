/*
 * Declares the HTTP endpoints for blind inventory records under
 * api/documents/blind-inventory-records, which Retrofit turns into a client. Every method is a
 * suspend function, so each call runs one request from a coroutine. Reads return either a single
 * ResponseWrapper or a PaginationWrapper page, and writes send DTOs as the request body.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.BlindInventoryRecordDto
import org.openapitools.client.models.BlindInventoryRecordDtos
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * getBlindInventoryRecords asks for one record per page unless size is passed, and a null
 * inventoryId or accountingObjectId is left out of the URL, which drops that filter.
 * postBlindInventoryRecords sends a list but is typed to read back a single record.
 * postBlindInventoryRecordsExtend puts extend=2 in the path and returns Unit, so any response body
 * is discarded.
 */
interface BlindInventoryRecordControllerApi {
    /**
     * @param id  ID
     */
    @GET("api/documents/blind-inventory-records/{id}")
    suspend fun getBlindInventoryRecordById(@Path("id") id: String) : ResponseWrapper<BlindInventoryRecordDto>

    /**
     * @param page  (optional, default to 0)
     * @param size  (optional, default to 1)
     * @param inventoryId Event ID (optional)
     * @param accountingObjectId Accounting object ID (optional)
     */
    @GET("api/documents/blind-inventory-records")
    suspend fun getBlindInventoryRecords(@Query("page") page: Long? = 0, @Query("size") size: Long? = 1, @Query("blindInventory") inventoryId: String? = null, @Query("accountingObject") accountingObjectId: String? = null) : PaginationWrapper<BlindInventoryRecordDto>

    /**
     * @param blindInventoryRecordDtos
     */
    @POST("api/documents/blind-inventory-records")
    suspend fun postBlindInventoryRecords(@Body blindInventoryRecordDtos: List<BlindInventoryRecordDto>) : ResponseWrapper<BlindInventoryRecordDto>

    /**
     * @param blindInventoryRecordDtos
     */
    @POST("api/documents/blind-inventory-records?extend=2")
    suspend fun postBlindInventoryRecordsExtend(@Body blindInventoryRecordDtos: BlindInventoryRecordDtos)

    /**
     * @param id  ID
     * @param blindInventoryRecordDto
     */
    @PUT("api/documents/blind-inventory-records/{id}")
    suspend fun putBlindInventoryRecords(@Path("id") id: String, @Body blindInventoryRecordDto: BlindInventoryRecordDto) : ResponseWrapper<BlindInventoryRecordDto>

    /**
     * @param id  ID
     */
    @DELETE("api/documents/blind-inventory-records/{id}")
    suspend fun deleteBlindInventoryRecords(@Path("id") id: String) : ResponseWrapper<BlindInventoryRecordDto>
}
