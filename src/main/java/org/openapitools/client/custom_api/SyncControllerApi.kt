package org.openapitools.client.custom_api

import retrofit2.http.GET
import retrofit2.http.Path

interface SyncControllerApi {

    @GET("api/sync/{syncId}/export-parts/{exportPartId}")
    suspend fun apiSyncSyncIdExportPartsExportPartIdGet(
        @Path("syncId") syncId: String,
        @Path("exportPartId") exportPartId: String
    ): String
}
