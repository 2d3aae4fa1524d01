package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlBlindInventoryQuery

/**
 * Same three filter values as the other counts, but counted through getFilterCount.
 */
internal suspend fun SyncInfoRepository.countBlindInventory() = blindInventoryDao.getFilterCount(
    sqlBlindInventoryQuery(
        isUploaded = false,
        lastSync = getLastSyncTime(),
        isUpdated = true
    )
)
