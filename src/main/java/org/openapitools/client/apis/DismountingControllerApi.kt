/*
 * Retrofit endpoints for dismounting documents: create or update one, complete it, page through
 * documents and their records, and fetch main mounting accounting objects for a list of IDs.
 * Bodies are decoded straight into wrapper types, not a raw Response, so an error status throws
 * from the suspend call. Each path starts with a slash, so it resolves from the host root and not
 * under any path in the base URL.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.AccountingObjectDtoV2
import org.openapitools.client.models.DismountingComplete
import org.openapitools.client.models.DismountingDtoV2
import org.openapitools.client.models.DismountingRecordDtoV2
import org.openapitools.client.models.DismountingRequest
import org.openapitools.client.models.MainResponseWrapper
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This is the default sort for getAll only, which puts the newest documents first by creation
 * date.
 */
private const val SORT = "creationDate,desc"

/**
 * API для создания/редактирования/просмотра/проведения документа разукомплектации
 */
interface DismountingControllerApi {
    
    @POST(value = "/api/documents/dismountings/{id}/complete" )
    suspend fun complete(
        @Path("id") id: String,
        @Query("extend") extend: Int = 2,
        @Body dismountingComplete: DismountingComplete
    ): ResponseWrapper<DismountingDtoV2>

    
    @POST(value = "/api/documents/dismountings" )
    suspend fun create(
        @Query("extend") extend: Int = 2,
        @Body dismountingRequest: DismountingRequest
    ): ResponseWrapper<DismountingDtoV2>

    
    /**
     * Kotlin callers who omit these arguments get page 0 with a size of 1, so a bare call returns
     * only one document. Retrofit leaves a null page, size or sort out of the query.
     */
    @GET(value = "/api/documents/dismountings" )
    suspend fun getAll(
        @Query("page") page: Long? = 0,
        @Query("size") size: Long? = 1,
        @Query("sort") sort: String? = SORT,
        @Query("extend") extend: Boolean = true
    ): PaginationWrapper<DismountingDtoV2>

    
    @GET(value = "/api/documents/dismountings/{id}" )
    suspend fun getById(
        @Path("id") id: String,
        @Query("extend") extend: Boolean = true
    ): ResponseWrapper<DismountingDtoV2>

    
    /**
     * dismountingId has no default and must be passed. Passing null drops the filter from the
     * query.
     */
    @GET(value = "/api/documents/dismounting-records" )
    suspend fun getRecords(
        @Query("page") page: Long? = 0,
        @Query("size") size: Long? = 1,
        @Query("sort") sort: String? = "catalogItemName,asc",
        @Query("extend") extend: Boolean = true,
        @Query("dismounting") dismountingId: String?
    ): PaginationWrapper<DismountingRecordDtoV2>

    
    @POST(value = "/api/catalogs/accounting-objects/main-mounting-accounting-objects" )
    suspend fun postMainAccountingObjects(
        @Body accountingObjectIds: List<String>
    ): MainResponseWrapper<AccountingObjectDtoV2>

    
    @POST(value = "/api/documents/dismountings/{id}" )
    suspend fun update(
        @Path("id") id: String,
        @Query("extend") extend: Int = 2,
        @Body dismountingRequest: DismountingRequest
    ): ResponseWrapper<DismountingDtoV2>

}
