package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlDocumentsQuery

/**
 * Documents are counted with isUpdated true and isUploaded false against the last sync time.
 */
internal suspend fun SyncInfoRepository.countDocuments() = documentDao.getCount(
    sqlDocumentsQuery(
        lastSync = getLastSyncTime(),
        isUpdated = true,
        isUploaded = false
    )
)
