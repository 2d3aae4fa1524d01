package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlActionRecordQuery
import com.example.union_sync_impl.entity.ActionRecordDb

internal class ActionRecordDbLoader(private val repository: SyncRepository) : suspend (Long, Long) -> List<ActionRecordDb> {
    override suspend fun invoke(
        offset: Long,
        limit: Long
    ): List<ActionRecordDb> {
        // The records changed since the last sync, cancelled ones too: a page of limit rows from
        // offset; the sync time is fetched fresh on every call.
        return repository.actionRecordDao.getAll(
            sqlActionRecordQuery(
                lastSync = repository.getLocalToServerLastSyncTime(),
                isUpdated = true,
                isUploaded = false,
                limit = limit,
                offset = offset,
                isNonCancel = false
            )
        )
    }
}
