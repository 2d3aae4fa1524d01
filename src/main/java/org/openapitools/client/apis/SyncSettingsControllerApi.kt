/*
 * Posts a StarSyncRequestV2 to api/sync/settings and decodes the StartSyncResponseV2; a non-2xx
 * reply throws instead of returning.
 */
package org.openapitools.client.apis

import org.openapitools.client.models.StarSyncRequestV2
import org.openapitools.client.models.StartSyncResponseV2
import retrofit2.http.Body
import retrofit2.http.POST

interface SyncSettingsControllerApi {

    @POST("api/sync/settings")
    suspend fun apiSyncSettingsPost(
        @Body starSyncRequestV2: StarSyncRequestV2
    ): StartSyncResponseV2
}
