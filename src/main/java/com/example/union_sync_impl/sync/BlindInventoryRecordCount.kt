package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlBlindInventoryRecordQuery

/**
 * Blind inventory records count with isUploaded false and isUpdated true, via getFilterCount.
 */
internal suspend fun SyncInfoRepository.countBlindInventoryRecords() =
    blindInventoryRecordDao.getFilterCount(
        sqlBlindInventoryRecordQuery(
            isUploaded = false,
            lastSync = getLastSyncTime(),
            isUpdated = true
        )
    )
