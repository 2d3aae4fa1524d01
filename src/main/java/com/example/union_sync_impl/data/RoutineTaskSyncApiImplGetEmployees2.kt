package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_impl.dao.routineTask.sqlRoutineTaskEmployeeRecordQuery
import com.example.union_sync_impl.data.mapper.toEmployeeSyncEntity

internal suspend fun RoutineTaskSyncApiImpl.loadEmployees(
    isOnlineMode: Boolean,
    taskId: String
): List<EmployeeSyncEntity>? {
    // Offline reads the employee records stored for this task.
    return if (!isOnlineMode) {
        val query = sqlRoutineTaskEmployeeRecordQuery(
            routineTaskId = taskId
        )
        routineTaskEmployeeRecordDao.getAllByRoutineTaskId(query).map { it.toEmployeeSyncEntity() }
    }else{
        val response = routineTaskEmployeeRecordsControllerApi.apiGetById(taskId)
        // Unlike the offline branch, a missing server list passes through as null, so callers must
        // handle null.
        response.list?.map { it.toEmployeeSyncEntity() }
    }
}
