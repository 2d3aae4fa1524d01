/*
 * Loads one page of routine task rows. The raw SQL is built from the last local-to-server sync
 * time and the caller's limit and offset, then run through the routine task DAO.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.routineTask.sqlRoutineTaskQuery
import com.example.union_sync_impl.entity.routineTask.RoutineTaskDb

internal class RoutineTaskLoader(
    private val repository: SyncRepository,
) {
    suspend operator fun invoke(
        limit: Long,
        offset: Long
    ): List<RoutineTaskDb> {
        val dao = repository.routineTaskDao
        // The sync time is read on each call rather than cached, so later pages use the value
        // stored at the time they load.
        val lastSync = repository.getLocalToServerLastSyncTime()
        val rawQuerySql = sqlRoutineTaskQuery(
            updateDate = lastSync,
            offset = offset,
            limit = limit,
            isFilterCount = false
        )
        return dao.getAll(rawQuerySql)
    }
}
