/*
 * Data class for one sync status record; by default it has id 0, is not synced, has file sync on
 * and has no sync times.
 */
package com.example.union_sync_impl.entity

data class NetworkSyncDb (
    val id : Long = 0,
    val isSynced: Boolean = false,
    val syncFileEnabled: Boolean = true,
    val localToServerLastSyncTime: Long? = null,
    val serverToLocalLastSyncTime: Long? = null
)
