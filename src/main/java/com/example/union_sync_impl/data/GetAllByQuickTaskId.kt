package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.RoutineTaskSyncEntity
import com.example.union_sync_impl.dao.routineTask.sqlRoutineTaskQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity

internal suspend fun getAllByQuickTaskId(
    isOnlineMode: Boolean,
    limit: Long?,
    offset: Long?,
    impl: RoutineTaskSyncApiImpl,
    quickTaskId: String
): List<RoutineTaskSyncEntity> {
    return if (!isOnlineMode) {
        // The local query filters by quickTaskId. Each task's accounting object is then fetched by
        // its own id, or left null when the task has none.
        val tasksWithAccounting = impl.routineTaskDao.getAll(
            sqlRoutineTaskQuery(
                localQueryOffset = offset,
                localQueryLimitPage = limit,
                localQuickTaskId = quickTaskId
            )
        ).map { task ->
            task to task.accountingObjectId?.let { impl.accountingObjectDao.getById(it) }
        }
        tasksWithAccounting.map { (task, accounting) ->
            task.toSyncEntity(
                accountingObjectSyncEntity = accounting?.toSyncEntity()
            )
        }
    } else {
        // The remote API is paged: the offset is turned into a page index (page size 50 when no limit is given)
        val limitValue = limit ?: 50L
        // Integer division: offset 100 with no limit gives page 2 (100 / 50).
        val page = if (offset != null) {
            offset / limitValue
        } else {
            null
        }

        // The server filters by quickTaskId. A response with no list gives an empty result.
        impl.routineTasksControllerApi.apiDocumentsRoutineTasksGet(
            page = page,
            limit = limit,
            quickTaskId = quickTaskId
        ).list?.map { it.toSyncEntity() } ?: emptyList()
    }
}
