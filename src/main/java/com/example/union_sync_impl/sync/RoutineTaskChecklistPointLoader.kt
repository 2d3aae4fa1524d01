/*
 * Loads one page of checklist point rows. It builds a raw SQL query from the last local-to-server
 * sync time and the given limit and offset, then runs it through the DAO.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.routineTask.sqlRoutineTaskChecklistPoint
import com.example.union_sync_impl.entity.routineTask.RoutineTaskChecklistPointDb

internal class RoutineTaskChecklistPointLoader(
    private val repository: SyncRepository,
) {
    suspend operator fun invoke(
        limit: Long,
        offset: Long
    ): List<RoutineTaskChecklistPointDb> {
        val dao = repository.routineTaskChecklistPointDao
        // The sync time is read again on every call, so each page uses the value stored when that
        // page is loaded.
        val lastSync = repository.getLocalToServerLastSyncTime()
        val rawQuerySql = sqlRoutineTaskChecklistPoint(
            updateDate = lastSync,
            offset = offset,
            limit = limit,
            isFilterCount = false
        )
        return dao.getAll(rawQuerySql)
    }
}
