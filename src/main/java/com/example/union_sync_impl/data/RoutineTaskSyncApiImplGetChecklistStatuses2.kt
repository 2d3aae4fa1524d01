package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_impl.dao.sqlEnumsQuery
import com.example.union_sync_impl.data.mapper.toEnumSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity

internal suspend fun RoutineTaskSyncApiImpl.loadChecklistStatuses(
    isOnlineMode: Boolean
): List<EnumSyncEntity>{
    // Offline, statuses come from the local enums table filtered by the checklist status type.
    return if (!isOnlineMode) {
        enumsDao.getAll(sqlEnumsQuery("ROUTINE_TASK_CHECKLIST_STATUS"))
            .map { it.toSyncEntity() }
    }else{
        val response = routineTasksControllerApi.getChecklistStatuses()
        // A missing server list becomes an empty list, so this never returns null.
        response.list?.map { it.toEnumSyncEntity(EnumType.ROUTINE_TASK_CHECKLIST_STATUS) }
            .orEmpty()
    }
}
