package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlBlindInventoryRecordQuery

/**
 * Blind inventory records changed since the last sync, cancelled ones included, via getFilterCount.
 */
internal suspend fun SyncInfoRepository.countBlindInventoryRecords() =
    blindInventoryRecordDao.getFilterCount(
        sqlBlindInventoryRecordQuery(
            isNonCancel = false,
            updateDate = getLastSyncTime(),
            isFilterCount = true
        )
    )
