/*
 * CRUD calls for transit accounting-object records: a filtered list, create, update and delete;
 * the list pages by limit and offset, unlike the page and size keys the catalogs use.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.DeleteResponseV2
import org.openapitools.client.models.TransitAccountingObjectRecordDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TransitAccountingObjectRecordCrudControllerApi {

    /**
     * Every filter defaults to null and is then left out, so a call with no arguments sends no
     * query string at all.
     */
    @GET("api/documents/transit-accounting-object-records")
    suspend fun apiDocumentsTransitAccountingObjectRecordsGet(
        @Query("date") date: String? = null,
        @Query("limit") limit: Long? = null,
        @Query("offset") offset: Long? = null,
        @Query("query") query: String? = null,
        @Query("documentId") documentId: String? = null
    ): PaginationWrapper<TransitAccountingObjectRecordDtoV2>

    @PUT("api/documents/transit-accounting-object-records/{id}")
    suspend fun apiDocumentsTransitAccountingObjectRecordsIdPut(
        @Path("id") id: String,
        @Body transitAccountingObjectRecordDtoV2: TransitAccountingObjectRecordDtoV2
    ): ResponseWrapper<TransitAccountingObjectRecordDtoV2>

    @POST("api/documents/transit-accounting-object-records")
    suspend fun apiDocumentsTransitAccountingObjectRecordsPost(
        @Body transitAccountingObjectRecordDtoV2: TransitAccountingObjectRecordDtoV2
    ): ResponseWrapper<TransitAccountingObjectRecordDtoV2>

    /**
     * Only the delete returns Response, so a failed delete comes back as a status to check, while
     * the other three calls throw on non-2xx replies.
     */
    @DELETE("api/documents/transit-accounting-object-records/{id}")
    suspend fun apiDocumentsTransitAccountingObjectRecordsIdDelete(
        @Path("id") id: String
    ): Response<DeleteResponseV2>
}
