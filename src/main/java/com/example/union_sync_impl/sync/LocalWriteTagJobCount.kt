package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlWriteTagJobFilterQuery

internal class LocalWriteTagJobCount(
    private val repository: SyncInfoRepository,
) {

    suspend fun count(): Long {
        // Counts write-tag jobs selected by the filter query built from the last sync time.
        return repository.writeTagJobDao.getFilterCount(
            sqlWriteTagJobFilterQuery(repository.getLastSyncTime())
        )
    }
}
