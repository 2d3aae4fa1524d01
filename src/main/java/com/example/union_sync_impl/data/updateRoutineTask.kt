package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.RoutineTaskSyncEntity
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto

suspend fun updateRoutineTask(
    isOnlineMode: Boolean,
    impl: RoutineTaskSyncApiImpl,
    task: RoutineTaskSyncEntity,
): Any {
    // Returns Any since the branches yield either the server response or the local insert result.
    return if (isOnlineMode) {
        impl.routineTasksControllerApi.apiPut(task.id, task.toDto())
    } else {
        impl.routineTaskDao.insert(task.toDb())
    }
}
