/*
 * Reads the write-tag job status enumeration over Retrofit, either one entry by id or the whole
 * list.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.EnumGetResponseV2
import org.openapitools.client.models.GetAllResponseV2

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Results are wrapped in Response, so HTTP errors return normally and callers must check
 * isSuccessful before reading the body.
 */
interface WriteTagJobStatusControllerApi {
    /**
     * GET api/enums/write-tag-job-statuses/{id}
     *
     * @param id  
     * @return [EnumGetResponseV2]
     */
    @GET("api/enums/write-tag-job-statuses/{id}")
    suspend fun getById17(@Path("id") id: kotlin.String): Response<EnumGetResponseV2>

    /**
     * GET api/enums/write-tag-job-statuses
     *
     * @return [GetAllResponseV2]
     */
    @GET("api/enums/write-tag-job-statuses")
    suspend fun getItems20(): Response<GetAllResponseV2>

}
