package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlBlindInventoryUnknownRecordQuery

/**
 * Rows changed since the last sync, cancelled ones included, like the other counts.
 */
internal suspend fun SyncInfoRepository.countBlindUnknownRecords() =
    blindInventoryUnknownRecordDao.getCount(
        sqlBlindInventoryUnknownRecordQuery(
            updateDate = getLastSyncTime(),
            isNonCancel = false,
            isFilterCount = true
        )
    )
