package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * The answer to the sync start: the settings that this device syncs with.
 */
data class StartSyncResponseV2(
    @Json(name = "syncSettings")
    val syncSettings: SyncSettingsDtoV2? = null
)
