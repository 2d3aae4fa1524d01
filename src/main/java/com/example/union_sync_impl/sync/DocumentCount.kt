package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlDocumentsQuery

/**
 * The documents changed since the last sync.
 */
internal suspend fun SyncInfoRepository.countDocuments() = documentDao.getCount(
    sqlDocumentsQuery(
        lastSync = getLastSyncTime(),
        isUpdated = true,
        isUploaded = false,
        total = true
    )
)
