package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlBlindInventoryQuery

/**
 * Rows changed since the last sync, cancelled ones included, counted through getFilterCount.
 */
internal suspend fun SyncInfoRepository.countBlindInventory() = blindInventoryDao.getFilterCount(
    sqlBlindInventoryQuery(
        isNonCancel = false,
        updateDate = getLastSyncTime(),
        isFilterCount = true
    )
)
