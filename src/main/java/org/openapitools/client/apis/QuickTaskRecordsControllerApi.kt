/*
 * Declares Retrofit endpoints for nomenclature application remains records. There is one paged
 * list read, plus create and update calls for a single record by id. Every call suspends and
 * returns DTOs inside a pagination or response wrapper.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.QuickTaskRemainsRecordDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface QuickTaskRecordsControllerApi {
    /**
     * With no arguments, this asks for page 0 with size 1, so it returns at most one record,
     * sorted by catalogItemName ascending. Retrofit leaves out null query values, so a null
     * nomenclatureApplication or searchQuery applies no filter.
     */
    @GET("api/documents/nomenclature-application-remains-records")
    suspend fun getRemainsRecords(
        @Query("page") page: Long? = 0,
        @Query("size") size: Long? = 1,
        @Query("searchQuery") searchQuery: String? = null,
        @Query("sort") sort: String = "catalogItemName,asc",
        @Query("extend") extend: Boolean? = true,
        @Query("nomenclatureApplication") nomenclatureApplication: String? = null
    ): PaginationWrapper<QuickTaskRemainsRecordDtoV2>

    /**
     * The record id is sent both in the path and inside the body DTO.
     */
    @POST("api/documents/nomenclature-application-remains-records/{id}")
    suspend fun postRemainsRecords(
        @Path("id") id: String,
        @Body quickTaskRemainsRecordDtoV2: QuickTaskRemainsRecordDtoV2,
        @Query("extend") extend: Boolean? = true
    ): ResponseWrapper<QuickTaskRemainsRecordDtoV2>


    @PUT("api/documents/nomenclature-application-remains-records/{id}")
    suspend fun putRemainsRecords(
        @Path("id") id: String,
        @Body quickTaskRemainsRecordDtoV2: QuickTaskRemainsRecordDtoV2,
        @Query("extend") extend: Boolean? = true
    ): ResponseWrapper<QuickTaskRemainsRecordDtoV2>

}
