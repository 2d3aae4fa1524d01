package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlBlindInventoryUnknownRecordQuery

/**
 * Same three filter values as the other counts; named arguments make the different order harmless.
 */
internal suspend fun SyncInfoRepository.countBlindUnknownRecords() =
    blindInventoryUnknownRecordDao.getCount(
        sqlBlindInventoryUnknownRecordQuery(
            lastSync = getLastSyncTime(),
            isUploaded = false,
            isUpdated = true
        )
    )
