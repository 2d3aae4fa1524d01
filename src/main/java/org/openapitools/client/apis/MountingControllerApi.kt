/*
 * Declares Retrofit suspend calls for mounting documents and their records: create, update,
 * complete, list and fetch by id. Create and update send a MountingRequest, complete sends a full
 * MountingDtoV2, and each path is resolved from the host root.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.MountingDtoV2
import org.openapitools.client.models.MountingRecordDtoV2
import org.openapitools.client.models.MountingRequest
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Default sort for getAll, listing the newest creationDate first.
 */
private const val SORT = "creationDate,desc"

interface MountingControllerApi {
    /**
     * Here extend defaults to 2 and is sent as a number, while both list calls send it as a
     * boolean.
     */
    @POST("/api/documents/mountings")
    suspend fun create(
        @Query("extend") extend: Int = 2,
        @Body mountingRequest: MountingRequest,
    ): ResponseWrapper<MountingDtoV2>

    @POST("/api/documents/mountings/{id}")
    suspend fun update(
        @Path("id") id: String,
        @Query("extend") extend: Int = 2,
        @Body mountingRequest: MountingRequest,
    ): ResponseWrapper<MountingDtoV2>

    @GET("/api/documents/mountings")
    suspend fun getAll(
        @Query("page") page: Long? = 0,
        @Query("size") size: Long? = 1,
        @Query("sort") sort: String? = SORT,
        @Query("extend") extend: Boolean = true,
    ): PaginationWrapper<MountingDtoV2>

    @GET("/api/documents/mountings/{id}")
    suspend fun getById(
        @Path("id") id: String,
    ): ResponseWrapper<MountingDtoV2>

    /**
     * mountingId has no default but follows defaulted parameters, so callers usually pass it by
     * name; a null value omits the mounting filter from the query.
     */
    @GET("/api/documents/mounting-records")
    suspend fun getRecords(
        @Query("page") page: Long? = 0,
        @Query("size") size: Long? = 1,
        @Query("sort") sort: String? = "catalogItemName,asc",
        @Query("mounting") mountingId: String?,
        @Query("extend") extend: Boolean = true,
    ): PaginationWrapper<MountingRecordDtoV2>

    /**
     * Posts to the id's complete sub-path with the whole DTO as the body.
     */
    @POST("/api/documents/mountings/{id}/complete")
    suspend fun complete(
        @Path("id") id: String,
        @Query("extend") extend: Int = 2,
        @Body mountingDto: MountingDtoV2,
    ): ResponseWrapper<MountingDtoV2>
}
