package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlActionRecordQuery
import com.example.union_sync_impl.entity.ActionRecordDb

internal class ActionRecordDbLoader(private val repository: SyncRepository) : suspend (since: Long, until: Long) -> List<ActionRecordDb> {
    override suspend fun invoke(
        since: Long,
        until: Long
    ): List<ActionRecordDb> {
        // Named arguments keep the three Long values (sync time, since, until) from being swapped
        // silently; the sync time is fetched fresh on every call.
        return repository.actionRecordDao.getAll(
            sqlActionRecordQuery(
                localToServerSynced = repository.getLocalToServerLastSyncTime(),
                serverToLocalSince = since,
                serverToLocalUntil = until,
                isFilterCount = false
            )
        )
    }
}
