/*
 * Counts inventory rows through the inventory DAO, using a query built from the repository's last
 * sync time.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlInventoryQuery

/**
 * The last sync time is read again on each call, so the count follows the most recent sync.
 */
internal suspend fun SyncInfoRepository.countInventory() = inventoryDao.getCount(
    sqlInventoryQuery(
        lastSync = getLastSyncTime(),
        isUpdated = true,
        isUploaded = false,
        total = true
    )
)
