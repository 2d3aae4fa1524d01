package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_api.entity.RoutineTaskChecklistPointEntity
import com.example.union_sync_impl.dao.routineTask.sqlRoutineTaskChecklistPoint
import com.example.union_sync_impl.data.mapper.toEntity
import com.example.union_sync_impl.data.mapper.toEnumSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity

internal suspend fun RoutineTaskSyncApiImpl.loadFullCheckList(
    isOnlineMode: Boolean,
    page: Long?,
    taskId: String
): RoutineTaskChecklistPointEntity? {
    if (isOnlineMode) {
        val response = routineTasksControllerApi.getCheckList(
            page = page,
            parentId = taskId
        )
        // The last point of the requested page
        return response.list?.lastOrNull()
            ?.let {
                it.toEntity(
                    it.extendedStatus?.toEnumSyncEntity(
                        EnumType.ROUTINE_TASK_CHECKLIST_STATUS
                    )
                )
            }
    }else{
        val query = sqlRoutineTaskChecklistPoint(
            page = page,
            itemsOnPage = 1,
            routineTaskId = taskId
        )
        // No stored point for this page yields null.
        val dbChecklist = routineTaskChecklistPointDao.getCheckList(query) ?: return null
        val malfunctionEntity = dbChecklist.malfunctionId
            ?.let { malfunctionDao.getById(it).toSyncEntity() }
        // Status stays null if the point has no status id or no matching enum exists. The point is
        // still returned.
        var status: EnumSyncEntity? = null
        dbChecklist.statusId
            ?.let{ statusId ->
                enumsDao.getByCompoundId(statusId, "ROUTINE_TASK_CHECKLIST_STATUS")
                    ?.let{ status = it.toSyncEntity()}
            }
        return dbChecklist.toSyncEntity(malfunctionEntity, status)
    }
}
