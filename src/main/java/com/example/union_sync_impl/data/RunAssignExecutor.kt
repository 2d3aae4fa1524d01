package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.QuickTaskSyncEntity
import org.openapitools.client.models.AssignQuickTaskExecutorRequest

/**
 * Whatever the branch returns is discarded. The task is then re-read with getQuickTask in the same
 * mode, so callers get the stored state.
 */
internal suspend fun QuickTasksSyncApiImpl.runAssignExecutor(
    isOnlineMode: Boolean, taskId: String, priorityId: String, employeeId: String, userUpdated: String,
): QuickTaskSyncEntity = when (isOnlineMode) {
    true -> {
        val task = quickTasksControllerApi.getQuickTask(taskId).value
        // The priority is changed by sending the fetched task back with only priorityId replaced,
        // before the executor is assigned.
        quickTasksControllerApi.putQuickTask(taskId, task.copy(priorityId = priorityId))
        quickTasksControllerApi.assignExecutor(
            quickTaskId = taskId, request = AssignQuickTaskExecutorRequest(employeeId = employeeId),
        )
    }
    false -> {
        // Offline, the employee must already be stored locally. Its structuralId and balanceUnitId
        // become the task's current unit and functional ids.
        val employee = employeeSyncApi.getEmployeeForDocuments(id = employeeId, isOnlineMode = false)
            ?: error("Employee $employeeId is not available offline")
        val updated  = quickTasksDao.assignExecutor(
            id = taskId, employeeId = employeeId,
            currentUnitId       = employee.structuralId,
            currentFunctionalId = employee.balanceUnitId,
            priorityId          = priorityId, status = "ASSIGNED",
            updatedAt           = System.currentTimeMillis(), userUpdated = userUpdated,
        )
        check(updated > 0) { "Quick task $taskId is not available offline" }
    }
}.let { getQuickTask(id = taskId, isOnlineMode = isOnlineMode) }
