package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.RoutineTaskSyncEntity
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto

suspend fun startRoutineTask(
    isOnlineMode: Boolean,
    impl: RoutineTaskSyncApiImpl,
    task: RoutineTaskSyncEntity,

    ): Any {
    // Offline, no in-progress status is set here; the task is stored locally as passed in.
    return if (isOnlineMode) {
        impl.routineTasksControllerApi.putTaskInProgress(task.id, body = task.toDto())
    } else {
        impl.routineTaskDao.insert(task.toDb())
    }
}
