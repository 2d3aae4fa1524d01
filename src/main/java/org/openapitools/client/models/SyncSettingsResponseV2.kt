package org.openapitools.client.models

import com.squareup.moshi.Json

/** The answer to api/sync/settings: the server's sync settings for this terminal, if it has any. */
data class SyncSettingsResponseV2(
    @Json(name = "syncSettings")
    val syncSettings: SyncSettingsDtoV2? = null
)
