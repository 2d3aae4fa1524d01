/*
 * Drives repair documents by completing a repair by id and by saving changes through the separate
 * repairs-update path with a SaveRepairRequestV2 body.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.PostResponseV2
import org.openapitools.client.models.PutResponseV2
import org.openapitools.client.models.SaveRepairRequestV2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface RepairSabControllerApi {
    /**
     * Completion sends no body, so the id in the path alone selects the repair.
     */
    @POST("api/documents/repairs/{id}/complete")
    suspend fun apiDocumentsRepairsIdCompletePost(@Path("id") id: String): Response<PostResponseV2>

    @PUT("api/documents/repairs-update/{id}")
    suspend fun apiDocumentsRepairsUpdateIdPut(@Path("id") id: String, @Body saveRepairRequestV2: SaveRepairRequestV2): Response<PutResponseV2>
}
