package com.example.union_sync_api.data

import com.example.union_sync_api.entity.SyncEvent
import com.example.union_sync_api.entity.SyncInfoType

/**
 * Where a running sync reports what it does, for the sync screen and its log.
 */
interface SyncEventsApi {
    suspend fun emitSyncEvent(event: SyncEvent)
    suspend fun emitSyncInfoType(info: SyncInfoType)
}
