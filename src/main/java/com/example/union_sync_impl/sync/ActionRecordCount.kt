package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlActionRecordQuery

/**
 * Counts action records passing isUploaded false, isUpdated true and getLastSyncTime().
 */
internal suspend fun SyncInfoRepository.countActionRecords() = actionRecordDao.getCount(
    sqlActionRecordQuery(
        isUploaded = false,
        lastSync = getLastSyncTime(),
        isUpdated = true
    )
)
