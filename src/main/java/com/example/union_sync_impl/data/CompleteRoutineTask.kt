package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.RoutineTaskSyncEntity
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto

internal suspend fun completeRoutineTask(
    isOnlineMode: Boolean,
    impl: RoutineTaskSyncApiImpl,
    task: RoutineTaskSyncEntity
): Any? {
    // Online, the completion goes to the server; offline, the task is only inserted into the local
    // database.
    return if (isOnlineMode) {
        impl.routineTasksControllerApi.putTaskComplete(
            task.id, routineTaskDto = task.toDto()
        )
    } else {
        impl.routineTaskDao.insert(task.toDb())
    }
}
