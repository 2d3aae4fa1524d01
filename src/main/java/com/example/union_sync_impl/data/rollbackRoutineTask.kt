package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.RoutineTaskSyncEntity
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto

suspend fun rollbackRoutineTask(
    isOnlineMode: Boolean,
    impl: RoutineTaskSyncApiImpl,
    task: RoutineTaskSyncEntity,

    ): Any {
    // Offline, no rollback status is applied here; the task is stored locally exactly as passed
    // in.
    return if (isOnlineMode) {
        impl.routineTasksControllerApi.putTaskRollbackStatus(task.id, body = task.toDto())
    } else {
        impl.routineTaskDao.insert(task.toDb())
    }
}
