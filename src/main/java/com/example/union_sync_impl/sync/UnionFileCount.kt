package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlUnionFile

/**
 * Counts union files using the last sync time, with synced true and deleted false.
 */
suspend fun SyncInfoRepository.unionFileCount() =
    unionFileDao.getCount(
        sqlUnionFile(
            now = getLastSyncTime(),
            synced = true,
            deleted = false
        )
    )
