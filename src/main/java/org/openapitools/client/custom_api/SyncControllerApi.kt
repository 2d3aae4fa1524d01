package org.openapitools.client.custom_api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import org.openapitools.client.models.StarSyncRequestV2
import org.openapitools.client.models.SyncInformationV2

interface SyncControllerApi {

    // Starts a sync; the answer names it and lists the export parts the server prepared.
    @POST("api/sync/start")
    suspend fun apiSyncStartPost(@Body starSyncRequestV2: StarSyncRequestV2): SyncInformationV2

    @GET("api/sync/{syncId}/export-parts/{exportPartId}")
    suspend fun apiSyncSyncIdExportPartsExportPartIdGet(
        @Path("syncId") syncId: String,
        @Path("exportPartId") exportPartId: String
    ): String

    // One part of the terminal's local changes: {"entityId": "...", "table": "...", "list": [ ... ]}
    @POST("api/sync/{syncId}/import-parts")
    suspend fun apiSyncSyncIdImportPartsPost(
        @Path("syncId") syncId: String,
        @Body body: RequestBody
    )

    // Ends the sync once every import part is sent.
    @POST("api/sync/{syncId}/finish")
    suspend fun apiSyncSyncIdFinishPost(@Path("syncId") syncId: String)
}
