/*
 * Loads one page of quick tasks from the local database. Each call builds a query from limit,
 * offset and the last local-to-server sync time, then runs it through the quick task DAO.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlQuickTaskQuery
import com.example.union_sync_impl.entity.QuickTaskDb

internal class QuickTaskDbCollector(
    private val repository: SyncRepository
) {
    suspend operator fun invoke(limit : Long , offset : Long) : List<QuickTaskDb> {
        // The sync time is read again on every call, so if it changes between calls, pages from
        // one pass may be filtered by different times.
        val sql = sqlQuickTaskQuery(
            offset = offset ,
            limit = limit ,
            isNonCancel = false ,
            updateDate = repository.getLocalToServerLastSyncTime()
        )
        return repository.quickTasksDao.getAll(sql)
    }
}
