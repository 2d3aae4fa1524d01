package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlInventoryLocationFilterQuery

/**
 * Unlike the other counts, the filter query counts by itself; no count flag is passed.
 */
internal suspend fun SyncInfoRepository.countInventoryLocations() = inventoryLocationDao.getFilterCount(
    sqlInventoryLocationFilterQuery(
        updateDate = getLastSyncTime(),
        isNonCancel = false
    )
)
