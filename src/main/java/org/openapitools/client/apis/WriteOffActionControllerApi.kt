/*
 * Retrofit service for actions on one write-off document chosen by id: adding a record and
 * completing it. Both return a PutResponseV2 inside a Response.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.AddAccountingObjectRequestV2
import org.openapitools.client.models.PutResponseV2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface WriteOffActionControllerApi {

    /**
     * The id fills the path, and the body describes the accounting object to add.
     */
    @POST("api/documents/write-offs/{id}/add-record")
    suspend fun apiDocumentsWriteOffsIdAddRecordPost(@Path("id") id: String, @Body addAccountingObjectRequestV2: AddAccountingObjectRequestV2): Response<PutResponseV2>

    /**
     * This call sends no body, so the id alone selects the document.
     */
    @POST("api/documents/write-offs/{id}/complete")
    suspend fun apiDocumentsWriteOffsIdCompletePost(@Path("id") id: String): Response<PutResponseV2>

}
