package com.example.union_sync_impl.data

import com.example.union_sync_api.data.RoutineTaskSyncApi
import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.ImageType
import com.example.union_sync_api.entity.RoutineTaskChecklistPointEntity
import com.example.union_sync_api.entity.RoutineTaskSyncEntity
import com.example.union_sync_api.entity.UnionFileSyncEntity
import com.example.union_sync_impl.dao.AccountingObjectDao
import com.example.union_sync_impl.dao.EnumsDao
import com.example.union_sync_impl.dao.MalfunctionDao
import com.example.union_sync_impl.dao.UnionFileDao
import com.example.union_sync_impl.dao.sqlUnionFile
import com.example.union_sync_impl.dao.routineTask.RoutineTaskChecklistPointDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskEmployeeRecordDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskSettingsDao
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toSyncEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.RoutineTaskEmployeeRecordsControllerApi
import org.openapitools.client.apis.RoutineTasksControllerApi

/**
 * Every operation picks its source from isOnlineMode: the server controller APIs when true, the
 * local DAOs when false. Both branches return the same sync entity types, so callers never see
 * which source answered.
 */
class RoutineTaskSyncApiImpl(
    private val routineTasksControllerApi: RoutineTasksControllerApi,
    private val routineTaskEmployeeRecordsControllerApi: RoutineTaskEmployeeRecordsControllerApi,

    private val routineTaskDao: RoutineTaskDao,
    private val accountingObjectDao: AccountingObjectDao,
    private val routineTaskEmployeeRecordDao: RoutineTaskEmployeeRecordDao,
    private val routineTaskSettingsDao: RoutineTaskSettingsDao,
    private val routineTaskChecklistPointDao: RoutineTaskChecklistPointDao,
    private val malfunctionDao: MalfunctionDao,
    private val unionFileDao: UnionFileDao,
    private val enumsDao: EnumsDao,
) : RoutineTaskSyncApi {

    /**
     * offset and limit are passed through unchanged in both modes. Null values go straight to the
     * online and offline helpers.
     */
    override suspend fun getAll(
        isOnlineMode: Boolean,
        offset: Long?,
        limit: Long?
    ): List<RoutineTaskSyncEntity> {
        // Both the DAO reads and the generated API client calls run on Dispatchers.IO, keeping
        // them off the caller's thread.
        return withContext(Dispatchers.IO) {
            if (isOnlineMode) {
                // A locally stored row with the same id wins over the server copy, so offline
                // edits not yet sent stay visible. The server item is mapped only when no local
                // row exists.
                onlineGetAllRoutineTasks(limit, offset).map { routineTaskDao.getById(it.id)?.toSyncEntity() ?: it.toSyncEntity() }
            } else {
                offlineGetAllRoutineTasks(limit, offset)
            }
        }
    }

    override suspend fun getAllByQuickTaskId(
        quickTaskId: String,
        isOnlineMode: Boolean,
        offset: Long?,
        limit: Long?
    ): List<RoutineTaskSyncEntity> {
        return withContext(Dispatchers.IO) {
            if (isOnlineMode) {
                onlineGetAllRoutineTasksByQuickTaskId(
                    quickTaskId = quickTaskId,
                    limit = limit,
                    offset = offset,

                ).map {
                    // Same rule as getAll: the local row wins over the server copy whenever one
                    // exists for the id.
                    routineTaskDao.getById(it.id)?.toSyncEntity() ?: it.toSyncEntity()
                }
            } else {
                offlineGetAllRoutineTasksByQuickTaskId(
                    quickTaskId = quickTaskId,
                    limit = limit,
                    offset = offset,
                )
            }
        }
    }

    override suspend fun getChecklistStatuses(isOnlineMode: Boolean): List<EnumSyncEntity> {
        return withContext(Dispatchers.IO) {
            if (isOnlineMode) {
                onlineGetChecklistStatuses()
            } else {
                offlineGetChecklistStatuses()
            }
        }
    }

    override suspend fun identifierScanRequired(isOnlineMode: Boolean): Boolean {
        return withContext(Dispatchers.IO) {
            if (isOnlineMode) {
                onlineIsIdentifierScanRequired()
            } else {
                offlineIsIdentifierScanRequired()
            }
        }
    }

    override suspend fun getRoutineTaskById(isOnlineMode: Boolean, id: String): RoutineTaskSyncEntity {
        return withContext(Dispatchers.IO) {
            if (isOnlineMode) {
                onlineGetRoutineTaskById(id)
            } else {
                offlineGetRoutineTaskById(id)
            }
        }
    }

    override suspend fun getEmployees(
        isOnlineMode: Boolean,
        taskId: String,
    ): List<EmployeeSyncEntity> {
        return withContext(Dispatchers.IO) {
            if (isOnlineMode) {
                onlineGetAllEmployees(taskId)
            } else {
                offlineGetAllEmployees(taskId)
            }
        }
    }

    override suspend fun saveImage(
        isOnlineMode: Boolean,
        objectId: String,
        imageType: ImageType,
        file: File
    ) {
        withContext(Dispatchers.IO) {
            if (isOnlineMode) {
                onlineSaveImage(objectId, imageType, file)
            } else {
                offlineSaveImage(objectId, imageType, file)
            }
        }
    }

    override suspend fun getFullCheckList(
        isOnlineMode: Boolean,
        taskId: String,
        page: Long?,
    ): RoutineTaskChecklistPointEntity {
        return withContext(Dispatchers.IO) {
            if (isOnlineMode) {
                // These helpers take page first and taskId second, which is the reverse of this
                // method's own parameter order. The arguments are positional, so swapping them
                // would not be caught when both are compatible types.
                onlineGetFullCheckList(page, taskId)
            } else {
                offlineGetFullCheckList(page, taskId)
            }
        }
    }

    override suspend fun updateChecklist(isOnlineMode: Boolean, checklist: RoutineTaskChecklistPointEntity) {
        if (isOnlineMode) {
            routineTasksControllerApi.putChecklistPoints(
                checklist.id,
                routineTaskChecklistPointDto = checklist.toDto()
            )
        } else {
            // Offline, the checklist is written locally through insert; the server's
            // putChecklistPoints is not called here.
            routineTaskChecklistPointDao.insert(checklist.toDb())
        }
    }

    override suspend fun startRoutineTask(isOnlineMode: Boolean, task: RoutineTaskSyncEntity) {
        withContext(Dispatchers.IO) {
            if (isOnlineMode) {
                onlineStartRoutineTask(task)
            } else {
                offlineStartRoutineTask(task)
            }
        }
    }

    override suspend fun completeRoutineTask(isOnlineMode: Boolean, task: RoutineTaskSyncEntity) {
        withContext(Dispatchers.IO) {
            if (isOnlineMode) {
                onlineCompleteRoutineTask(task)
            } else {
                offlineCompleteRoutineTask(task)
            }
        }
    }

    override suspend fun updateRoutineTask(isOnlineMode: Boolean, task: RoutineTaskSyncEntity) {
        withContext(Dispatchers.IO) {
            if (isOnlineMode) {
                onlineUpdateRoutineTask(task)
            } else {
                offlineUpdateRoutineTask(task)
            }
        }
    }

    override suspend fun rollbackRoutineTask(isOnlineMode: Boolean, task: RoutineTaskSyncEntity) {
        withContext(Dispatchers.IO) {
            if (isOnlineMode) {
                onlineRollbackRoutineTask(task)
            } else {
                offlineRollbackRoutineTask(task)
            }
        }
    }

    override suspend fun getImages(
        isOnlineMode: Boolean,
        objectId: String,
        imageType: ImageType,
        updateDate: Long?
    ): List<UnionFileSyncEntity> {
        return withContext(Dispatchers.IO) {
            if (isOnlineMode) {
                onlineGetImages(objectId, imageType, updateDate)
            } else {
                offlineGetImages(objectId, imageType, updateDate)
            }
        }
    }

    /**
     * Reads only the local file table in both modes; there is no isOnlineMode switch. updateDate
     * is handed to sqlUnionFile to build the query, and null is passed through as is.
     */
    override suspend fun getAllImages(updateDate: Long?): List<UnionFileSyncEntity> {
        return withContext(Dispatchers.IO) {
            unionFileDao.getAll(
                sqlUnionFile(updateDate)
            ).map {
                it.toSyncEntity()
            }
        }

    }

    /**
     * Counts from the local file table in both modes, with checkExistLocal set to true for the
     * query built for entityId.
     */
    override suspend fun getAllImagesCount(entityId: String): Long {
        return withContext(Dispatchers.IO) {
            unionFileDao.getCount(
                sqlUnionFile(
                    entityId = entityId,
                    checkExistLocal = true,
                )
            )
        }
    }

}
