/*
 * Declares suspending calls that clear all synced data and report a synced state as a Boolean.
 */
package com.example.union_sync_api.data

interface ManageSyncDataApi {
    suspend fun clearAll()
    suspend fun isSynced():Boolean
}
