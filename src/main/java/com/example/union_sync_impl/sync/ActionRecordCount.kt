package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlActionRecordQuery

/**
 * The document records changed since the last sync, cancelled ones included.
 */
internal suspend fun SyncInfoRepository.countActionRecords() = actionRecordDao.getCount(
    sqlActionRecordQuery(
        isUploaded = false,
        lastSync = getLastSyncTime(),
        isUpdated = true,
        isNonCancel = false,
        isFilterCount = true
    )
)
