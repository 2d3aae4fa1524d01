/*
 * Retrofit service for write tag jobs that fetches one by id, pages through them, and updates one
 * by id. getById and getItems return the parsed wrappers directly, so a non-2xx status makes those
 * suspend calls throw. update returns a Response, which the caller must check.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.PutResponseV2
import org.openapitools.client.models.WriteTagJobDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WriteTagJobControllerApi {

    @GET("api/documents/write-tag-jobs/{id}")
    suspend fun getById(@Path("id") id: String): ResponseWrapper<WriteTagJobDtoV2>

    /**
     * By default this asks for page 0 with one item, newest creationDate first, and extend=2. A
     * null query is left out of the URL.
     */
    @GET("api/documents/write-tag-jobs")
    suspend fun getItems(
        @Query("page") page: Long? = 0,
        @Query("size") pageSize: Long? = 1,
        @Query("searchQuery") query: String? = null,
        @Query("sort") sort: String? = "creationDate,desc",
        @Query("extend") extend: Int = 2
    ): PaginationWrapper<WriteTagJobDtoV2>

    /**
     * The whole DTO goes in the body, and the path id selects which job it is applied to.
     */
    @PUT("api/documents/write-tag-jobs/{id}")
    suspend fun update(
        @Path("id") id: String,
        @Body writeTagJobDtoV2: WriteTagJobDtoV2
    ): Response<PutResponseV2>

}
