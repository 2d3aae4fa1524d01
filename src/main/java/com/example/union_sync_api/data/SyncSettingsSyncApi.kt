package com.example.union_sync_api.data

import com.example.union_sync_api.entity.SyncSettingsSyncEntity

interface SyncSettingsSyncApi {

    /**
     * Returns one entity, or null when no settings are held.
     */
    suspend fun getSyncSettings(
        isOnlineMode: Boolean,
        deviceId: String,
        appVersion: String
    ): SyncSettingsSyncEntity?

}
