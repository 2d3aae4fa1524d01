package com.example.union_sync_impl.data

import com.example.union_sync_impl.dao.routineTask.sqlRoutineTaskQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity

import com.example.union_sync_api.entity.RoutineTaskSyncEntity

suspend fun getRoutineTaskById(
    isOnlineMode: Boolean,
    impl: RoutineTaskSyncApiImpl,
    id: String,
): RoutineTaskSyncEntity {
    // Offline reads the local routine task by id, online asks the server; both map to one sync
    // entity.
    return if (!isOnlineMode) {
        impl.routineTaskDao.getById(sqlRoutineTaskQuery(entityId = id)).toSyncEntity()
    } else {
        impl.routineTasksControllerApi.apiGetById(id).value.toSyncEntity()
    }
}
