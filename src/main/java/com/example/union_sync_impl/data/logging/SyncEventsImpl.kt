package com.example.union_sync_impl.data.logging

import com.example.union_sync_api.data.SyncEventsApi
import com.example.union_sync_api.entity.SyncEvent
import com.example.union_sync_api.entity.SyncInfoType

/**
 * Hands what a sync reports to the repository that the sync screen observes.
 */
class SyncEventsImpl(
    private val syncEventRepository: SyncEventRepository,
) : SyncEventsApi {
    override suspend fun emitSyncEvent(event: SyncEvent) = syncEventRepository.saveSyncEvent(event)

    override suspend fun emitSyncInfoType(info: SyncInfoType) = syncEventRepository.saveSyncInfo(info)
}
