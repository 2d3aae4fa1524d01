package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlQuickTaskQuery
import com.example.union_sync_impl.entity.QuickTaskDb

internal class QuickTaskDbCollector(
    private val repository: SyncRepository
) {
    suspend operator fun invoke(dateFrom : Long , dateTo : Long) : List<QuickTaskDb> {
        // The last local-to-server sync time is read on every call, so each query uses the latest
        // stored value.
        val sql = sqlQuickTaskQuery(
            dateTo = dateTo ,
            dateFrom = dateFrom ,
            realm = false ,
            lastSyncTime = repository.getLocalToServerLastSyncTime()
        )
        return repository.quickTasksDao.getAll(sql)
    }
}
