/*
 * Sends a write-tag job update by POSTing a records-and-remains body to the job's id path through
 * Retrofit.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.PostResponseV2
import org.openapitools.client.models.WriteTagJobRecordRemainsRecordDtoV2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The id is URL-encoded into the path, the body is serialized by the Retrofit converter, and HTTP
 * errors arrive inside Response.
 */
interface WriteTagJobSupControllerApi {
    /**
     * POST api/documents/write-tag-jobs/{id}
     *
     * @param id  
     * @param writeTagJobRecordRemainsRecordDtoV2 WriteTagJobRecordRemainsRecordDtoV2
     * @return [PostResponseV2]
     */
    @POST("api/documents/write-tag-jobs/{id}")
    suspend fun updateWriteTagJobWithAccountingObjectsAndRemains(@Path("id") id: kotlin.String, @Body writeTagJobRecordRemainsRecordDtoV2: WriteTagJobRecordRemainsRecordDtoV2?): Response<PostResponseV2>

}
