package org.openapitools.client.apis

import org.openapitools.client.models.WriteTagJobRecordDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit interface. With the default size of 1, each call returns a single record, so callers
 * wanting a whole job must pass a size or walk pages. Null page, size or sort are left out of the
 * query.
 */
interface WriteTagJobRecordControllerApi {
    /**
     * GET api/documents/write-tag-job-records
     *
     * @param id  
     * @param `page`  (optional, default to 0)
     * @param size  (optional, default to 1)
     * @param sort  (optional, default to "catalogItemName,asc")
     * @param extend  (optional, default to 2)
     * @return [PaginationWrapper<WriteTagJobRecordDtoV2>]
     */
    @GET("api/documents/write-tag-job-records")
    suspend fun getRecordsByJobId(@Query("writeTagJob") id: kotlin.String, @Query("page") page: kotlin.Long? = 0.toLong(), @Query("size") size: kotlin.Long? = 1.toLong(), @Query("sort") sort: kotlin.String? = "catalogItemName,asc", @Query("extend") extend: kotlin.Int = 2): PaginationWrapper<WriteTagJobRecordDtoV2>

}
