package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlUnionFile

/**
 * Counts union files changed since the last sync time, cancelled ones included.
 */
suspend fun SyncInfoRepository.unionFileCount() =
    unionFileDao.getCount(
        sqlUnionFile(
            updateDate = getLastSyncTime(),
            isFilterCount = true,
            isNonCancel = false
        )
    )
