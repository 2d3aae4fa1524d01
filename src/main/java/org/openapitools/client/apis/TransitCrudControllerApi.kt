/*
 * CRUD and status calls for transit documents: a filtered list, lookup by id, create, full update,
 * rollback and sending. Each call returns the transit inside a ResponseWrapper or a
 * PaginationWrapper, and a non-2xx reply throws.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.WholeRow
import org.openapitools.client.models.TransitCrudDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TransitCrudControllerApi {

    /**
     * All twelve query values default to null and are left out when null; paging uses limit and
     * offset, and sorting is passed through as a plain string.
     */
    @GET("api/documents/transits")
    suspend fun apiDocumentsTransitsGet(
        @Query("date") date: String? = null,
        @Query("limit") limit: Long? = null,
        @Query("offset") offset: Long? = null,
        @Query("query") query: String? = null,
        @Query("locationFrom") locationFrom: String? = null,
        @Query("locationTo") locationTo: String? = null,
        @Query("vehicle") vehicle: String? = null,
        @Query("responsibleFrom") responsibleFrom: String? = null,
        @Query("responsibleTo") responsibleTo: String? = null,
        @Query("transitStatus") transitStatus: String? = null,
        @Query("transitType") transitType: String? = null,
        @Query("sorting") sorting: String? = null
    ): PaginationWrapper<TransitCrudDtoV2>

    @GET("api/documents/transits/{id}")
    suspend fun apiDocumentsTransitsIdGet(
        @Path("id") id: String
    ): ResponseWrapper<TransitCrudDtoV2>

    @POST("api/documents/transits")
    suspend fun apiDocumentsTransitsPost(
        @Body transitCrudDtoV2: TransitCrudDtoV2
    ): ResponseWrapper<TransitCrudDtoV2>

    @PUT("api/documents/transits/{id}")
    suspend fun apiDocumentsTransitsIdPut(
        @Path("id") id: String,
        @Body @WholeRow transitCrudDtoV2: TransitCrudDtoV2
    ): ResponseWrapper<TransitCrudDtoV2>

    /**
     * Rollback sends no body, only the id in the path, and gets the resulting transit back.
     */
    @POST("api/documents/transits/{id}/rollback")
    suspend fun apiTransitRollbackStatus(
        @Path("id") id: String
    ): ResponseWrapper<TransitCrudDtoV2>

    @POST("api/documents/transits/{id}/sending")
    suspend fun apiTransitSending(
        @Path("id") id: String,
        @Body transitCrudDtoV2: TransitCrudDtoV2
    ): ResponseWrapper<TransitCrudDtoV2>
}
