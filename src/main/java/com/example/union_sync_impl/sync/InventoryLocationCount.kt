package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlInventoryLocationFilterQuery

/**
 * Unlike the other counts, no isUpdated value is passed; only lastSync and isUploaded.
 */
internal suspend fun SyncInfoRepository.countInventoryLocations() = inventoryLocationDao.getFilterCount(
    sqlInventoryLocationFilterQuery(
        lastSync = getLastSyncTime(),
        isUploaded = false
    )
)
