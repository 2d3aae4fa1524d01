package com.example.union_sync_api.data

import com.example.union_sync_api.entity.SyncSettingsSyncEntity

interface SyncSettingsSyncApi {

    /**
     * Returns one non-null entity, so an implementation must return settings or throw.
     */
    suspend fun getSyncSettings(
        isOnlineMode: Boolean,
        deviceId: String,
        appVersion: String
    ): SyncSettingsSyncEntity

}
