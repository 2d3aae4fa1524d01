/*
 * Retrofit endpoints for document records: a paged list, creating a record, and deleting one by
 * id.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.ActionRecordDtoV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit endpoints for the records (accounting objects) of documents. */
interface ActionRecordControllerApi {
    /**
     * actionId and documentId both fill the same actionId query key, so a call that passes both
     * sends that key twice. Null ones are left out.
     */
    @GET("api/documents/action-records")
    suspend fun apiDocumentsActionRecordsGet(
        @Query("page") page: Long? = null, @Query("size") pageSize: Long? = null,
        @Query("actionId") actionId: String? = null, @Query("actionId") documentId: String? = null,
    ): PaginationWrapper<ActionRecordDtoV2>

    /**
     * The created record comes back inside a ResponseWrapper.
     */
    @POST("api/documents/action-records")
    suspend fun apiDocumentsActionRecordsPost(@Body actionRecordDtoV2: ActionRecordDtoV2): ResponseWrapper<ActionRecordDtoV2>

    @DELETE("api/documents/action-records/{id}")
    suspend fun apiDocumentsActionRecordsIdDelete(@Path("id") id: String): Any
}
