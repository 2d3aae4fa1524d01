package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.RoutineTaskSyncEntity
import com.example.union_sync_impl.dao.routineTask.sqlRoutineTaskQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity

internal suspend fun getAll(
    isOnlineMode: Boolean,
    limit: Long?,
    offset: Long?,
    impl: RoutineTaskSyncApiImpl
): List<RoutineTaskSyncEntity> {
    return if (!isOnlineMode) {
        // Each task's accounting object is looked up separately by its id. Tasks without one get a
        // null accounting entity.
        val tasksWithAccounting = impl.routineTaskDao.getAll(
            sqlRoutineTaskQuery(
                localQueryOffset = offset,
                localQueryLimitPage = limit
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
        // Integer division: offset 120 with limit 50 gives page 2, and offset 130 also gives page
        // 2.
        val page = if (offset != null) {
            offset / limitValue
        } else {
            null
        }

        // A response with no list gives an empty result.
        impl.routineTasksControllerApi.apiDocumentsRoutineTasksGet(
            page = page,
            limit = limit
        ).list?.map { it.toSyncEntity() } ?: emptyList()
    }
}
