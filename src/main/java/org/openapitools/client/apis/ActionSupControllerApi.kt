/*
 * Completes a document on the server: an ActionDtoV2 is posted to the complete path of its id, and
 * the result comes back in a ResponseWrapper.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.ActionDtoV2
import org.openapitools.client.models.wrapper.ResponseWrapper
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** Retrofit endpoint that completes (conducts) a document. */
interface ActionSupControllerApi {
    @POST("api/documents/actions/{id}/complete")
    suspend fun completeAction(@Path("id") id: String, @Body actionDtoV2: ActionDtoV2): ResponseWrapper<ActionDtoV2>
}
