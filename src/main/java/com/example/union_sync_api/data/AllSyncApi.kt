/*
 * Starts a full sync and reports the last sync time in each direction.
 */
package com.example.union_sync_api.data

interface AllSyncApi {
    suspend fun syncAll(appVersion: String, deviceId: String, syncFiles: Boolean)
    suspend fun getLocalToServerLastSyncTime(): Long
    suspend fun getServerToLocalLastSyncTime(): Long
}
