package org.openapitools.client.apis

import org.openapitools.client.models.WriteTagJobRemainsRecordDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * With the default size of 1, each call returns one remains record, so callers must pass a size or
 * page through. Null page, size or sort are dropped from the query.
 */
interface WriteTagJobRemainsRecordControllerApi {
    /**
     * GET api/documents/write-tag-job-remains-records
     *
     * @param id  
     * @param `page`  (optional, default to 0)
     * @param size  (optional, default to 1)
     * @param sort  (optional, default to "catalogItemName,asc")
     * @param extend  (optional, default to 2)
     * @return [PaginationWrapper<WriteTagJobRemainsRecordDtoV2>]
     */
    @GET("api/documents/write-tag-job-remains-records")
    suspend fun getRemainsRecords(@Query("writeTagJob") id: kotlin.String, @Query("page") page: kotlin.Long? = 0.toLong(), @Query("size") size: kotlin.Long? = 1.toLong(), @Query("sort") sort: kotlin.String? = "catalogItemName,asc", @Query("extend") extend: kotlin.Int = 2): PaginationWrapper<WriteTagJobRemainsRecordDtoV2>

}
