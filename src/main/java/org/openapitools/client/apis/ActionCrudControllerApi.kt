/*
 * Retrofit endpoints for documents: a filtered, paged list, one document by id, creation from a
 * CreateActionRequestV2, a full update by id, and marking a document as viewed. Single documents
 * come back in a ResponseWrapper.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.WholeRow
import org.openapitools.client.models.ActionDtoV2
import org.openapitools.client.models.CreateActionRequestV2
import org.openapitools.client.models.wrapper.PaginationWrapper
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit endpoints for documents (actions). Retrofit drops null query values. */
interface ActionCrudControllerApi {
    /**
     * Whatever its name, this is the document list: each non-null argument adds one filter to the
     * query. Paging uses the page and size keys, not the pageSize key of the balance-unit list.
     */
    @GET("api/documents/actions")
    suspend fun apiActionTypeIdGet(
        @Query("page") page: Long? = null, @Query("size") size: Long? = null,
        @Query("actionTypeId") type: String? = null, @Query("molId") molId: String? = null,
        @Query("structuralUnitFromId") structuralFromId: String? = null,
        @Query("structuralUnitToId") structuralToId: String? = null,
        @Query("balanceUnitFromId") balanceUnitFrom: String? = null,
        @Query("balanceUnitToId") balanceUnitTo: String? = null,
        @Query("locationFromId") locationFromId: String? = null, @Query("locationToId") locationToId: String? = null,
        @Query("molReceivingId") molReceivingId: String? = null, @Query("exploitingId") exploitingId: String? = null,
        @Query("storeFromId") storeFromId: String? = null, @Query("storeToId") storeToId: String? = null,
        @Query("plantToId") plantToId: String? = null, @Query("plantFromId") plantFromId: String? = null,
        @Query("actionStatusId") actionStatusId: String? = null, @Query("searchQuery") searchQuery: String? = null,
        @Query("needConfirmation") needConfirmation: Boolean? = null,
    ): PaginationWrapper<ActionDtoV2>

    @GET("api/documents/actions/{id}")
    suspend fun apiDocumentsActionsIdGet(@Path("id") id: String): ResponseWrapper<ActionDtoV2>

    /**
     * extend is left out of the query when null, and the new document comes back in the wrapper.
     */
    @POST("api/documents/actions")
    suspend fun apiDocumentsActionsPost(@Query("extend") extend: Boolean? = null, @Body createActionRequestV2: CreateActionRequestV2): ResponseWrapper<ActionDtoV2>

    @PUT("api/documents/actions/{id}")
    suspend fun apiDocumentsActionsIdPut(@Path("id") id: String, @Body @WholeRow actionDtoV2: ActionDtoV2): ResponseWrapper<ActionDtoV2>

    /**
     * With no body given, the default map with viewed set to true is sent, so markAsViewed(id)
     * alone is enough to set the flag.
     */
    @PUT("api/documents/actions/{id}/viewed")
    suspend fun markAsViewed(@Path("id") id: String, @Body body: Map<String, Boolean> = mapOf("viewed" to true)): ResponseWrapper<ActionDtoV2>
}
