package org.openapitools.client.custom_api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SyncControllerApi {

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
}
