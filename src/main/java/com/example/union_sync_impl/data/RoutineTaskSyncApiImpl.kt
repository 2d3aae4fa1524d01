/*
 * Routes each routine-task operation either to the remote REST controllers or to local DAOs,
 * choosing per call from the isOnlineMode flag. Most public methods switch to Dispatchers.IO and
 * then delegate to a private online/offline pair. Online reads map server DTOs into sync entities.
 * Offline reads join rows from several DAOs (accounting objects, malfunctions, enum statuses)
 * before mapping them. Offline writes turn into inserts of the mapped entity, while online writes
 * call a separate endpoint for each status change. Listing and counting images across all entities
 * always read the local file table, whatever the mode.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.RoutineTaskSyncApi
import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_api.entity.ImageType
import com.example.union_sync_api.entity.RoutineTaskChecklistPointEntity
import com.example.union_sync_api.entity.RoutineTaskSyncEntity
import com.example.union_sync_api.entity.UnionFileSyncEntity
import com.example.union_sync_impl.dao.AccountingObjectDao
import com.example.union_sync_impl.dao.EnumsDao
import com.example.union_sync_impl.dao.MalfunctionDao
import com.example.union_sync_impl.dao.UnionFileDao
import com.example.union_sync_impl.dao.sqlEnumsQuery
import com.example.union_sync_impl.dao.sqlUnionFile
import com.example.union_sync_impl.dao.routineTask.RoutineTaskChecklistPointDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskEmployeeRecordDao
import com.example.union_sync_impl.dao.routineTask.RoutineTaskSettingsDao
import com.example.union_sync_impl.dao.routineTask.sqlRoutineTaskChecklistPoint
import com.example.union_sync_impl.dao.routineTask.sqlRoutineTaskEmployeeRecordQuery
import com.example.union_sync_impl.dao.routineTask.sqlRoutineTaskQuery
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toEmployeeSyncEntity
import com.example.union_sync_impl.data.mapper.toEntity
import com.example.union_sync_impl.data.mapper.toEnumSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.entity.UnionFileDb
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.openapitools.client.apis.RoutineTaskEmployeeRecordsControllerApi
import org.openapitools.client.apis.RoutineTasksControllerApi
import org.openapitools.client.models.RoutineTaskDto

/**
 * Holds no mutable state of its own, only two generated API clients and eight DAOs, so calls on
 * one instance do not depend on each other's order.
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
     * Online, offset and limit are turned into a server page, while offline they are passed
     * straight into the SQL query, so both modes page the same list in different units.
     */
    override suspend fun getAll(
        isOnlineMode: Boolean,
        offset: Long?,
        limit: Long?
    ): List<RoutineTaskSyncEntity> {
        return withContext(Dispatchers.IO) {
            if (isOnlineMode) {
                // Each task from the server is looked up locally by id, and a stored row wins over
                // the server DTO. For example, if the server returns A and B and only B is stored,
                // A comes from the DTO and B from the database. This costs one database query per
                // returned task.
                onlineGetAllRoutineTasks(limit, offset).map { routineTaskDao.getById(sqlRoutineTaskQuery(taskId = it.id))?.toSyncEntity() ?: it.toSyncEntity() }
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
                    // Same preference as in getAll: a local copy of the task, when present,
                    // replaces the server version.
                    routineTaskDao.getById(sqlRoutineTaskQuery(taskId = it.id))?.toSyncEntity() ?: it.toSyncEntity()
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

    /**
     * Both sources give entities of the ROUTINE_TASK_CHECKLIST_STATUS enum type, so callers see
     * one shape whichever mode is used.
     */
    override suspend fun getChecklistStatuses(isOnlineMode: Boolean): List<EnumSyncEntity> {
        return withContext(Dispatchers.IO) {
            if (isOnlineMode) {
                onlineGetChecklistStatuses()
            } else {
                offlineGetChecklistStatuses()
            }
        }
    }

    /**
     * The flag comes from routine-task settings, read from the server or from the local settings
     * table.
     */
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

    /**
     * Employees are the ones recorded against the given task id, fetched by task rather than by
     * employee.
     */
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

    /**
     * Online, the image bytes are uploaded. Offline, only a file row naming the image is stored
     * locally.
     */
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

    /**
     * page selects a single checklist point. Both branches return null when there is no point for
     * that page.
     */
    override suspend fun getFullCheckList(
        isOnlineMode: Boolean,
        taskId: String,
        page: Long?,
    ): RoutineTaskChecklistPointEntity? {
        return withContext(Dispatchers.IO) {
            if (isOnlineMode) {
                onlineGetFullCheckList(page, taskId)
            } else {
                offlineGetFullCheckList(page, taskId)
            }
        }
    }

    /**
     * Unlike the other operations, this one is not wrapped in withContext(Dispatchers.IO), so it
     * runs on the caller's dispatcher. Online, the point is sent with its own id. Offline, the
     * mapped row is inserted.
     */
    override suspend fun updateChecklist(isOnlineMode: Boolean, checklist: RoutineTaskChecklistPointEntity) {
        if (isOnlineMode) {
            routineTasksControllerApi.putChecklistPoints(
                checklist.id,
                checklist = checklist.toDto()
            )
        } else {
            routineTaskChecklistPointDao.insert(checklist.toDb())
        }
    }

    /**
     * Start, complete, update and rollback all share this shape: online, each hits its own
     * endpoint; offline, each only inserts the task as given.
     */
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
     * Reads only the local file table, in either mode, with updateDate handed to the query
     * builder.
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
     * Counts from the local file table in both modes, with the count form of the query built for
     * entityId.
     */
    override suspend fun getAllImagesCount(entityId: String?): Long {
        return withContext(Dispatchers.IO) {
            unionFileDao.getCount(
                sqlUnionFile(
                    entityId = entityId,
                    isFilterCount = true,
                )
            )
        }
    }

    private suspend fun onlineGetAllRoutineTasks(limit: Long?, offset: Long?): List<RoutineTaskDto> {
        // The remote API is paged: the offset is turned into a page index (page size 50 when no limit is given)
        val limitValue = limit ?: 50L
        // Integer division rounds down. With offset 120 and limit 50 the page is 2, and with
        // offset 130 it is still 2. With limit null and offset 120, the page is also 2, from the
        // default of 50.
        val page = if (offset != null) {
            offset / limitValue
        } else {
            null
        }

        // size is sent as the raw limit, which may be null, even though a page index computed with
        // the default of 50 is still sent.
        return routineTasksControllerApi.apiDocumentsRoutineTasksGet(
            page = page,
            size = limit
        ).list ?: emptyList()
    }

    /**
     * An accounting object is looked up only for tasks that reference one, one query per task.
     * Tasks without a reference get a null accounting object.
     */
    private suspend fun offlineGetAllRoutineTasks(limit: Long?, offset: Long?): List<RoutineTaskSyncEntity> {
        val tasksWithAccounting = routineTaskDao.getAll(
            sqlRoutineTaskQuery(
                offset = offset,
                limit = limit
            )
        ).map { task ->
            task to task.accountingObjectId?.let { accountingObjectDao.getById(it) }
        }
        return tasksWithAccounting.map { (task, accounting) ->
            task.toSyncEntity(
                accountingObjectSyncEntity = accounting?.toSyncEntity()
            )
        }
    }

    private suspend fun onlineGetAllRoutineTasksByQuickTaskId(
        quickTaskId: String,
        limit: Long?,
        offset: Long?,
    ): List<RoutineTaskDto> {
        // The remote API is paged: the offset is turned into a page index (page size 50 when no limit is given)
        val limitValue = limit ?: 50L
        val page = if (offset != null) {
            offset / limitValue
        } else {
            null
        }

        // The server filters by quickTaskId, the task's base nomenclature application. A response
        // with no list gives an empty result.
        return routineTasksControllerApi.apiDocumentsRoutineTasksGet(
            page = page,
            size = limit,
            nomenclatureApplication = quickTaskId
        ).list ?: emptyList()
    }

    private suspend fun offlineGetAllRoutineTasksByQuickTaskId(
        quickTaskId: String,
        limit: Long?,
        offset: Long?,
    ): List<RoutineTaskSyncEntity> {
        // Same join as the unfiltered offline read, with the query limited to tasks whose
        // nomenclature application id equals quickTaskId.
        val tasksWithAccounting = routineTaskDao.getAll(
            sqlRoutineTaskQuery(
                offset = offset,
                limit = limit,
                nomenclatureApplicationId = quickTaskId
            )
        ).map { task ->
            task to task.accountingObjectId?.let { accountingObjectDao.getById(it) }
        }
        return tasksWithAccounting.map { (task, accounting) ->
            task.toSyncEntity(
                accountingObjectSyncEntity = accounting?.toSyncEntity()
            )
        }
    }

    /**
     * Each server status is tagged with the checklist-status enum type. A response with no list
     * gives an empty result.
     */
    private suspend fun onlineGetChecklistStatuses(): List<EnumSyncEntity> {
        val response = routineTasksControllerApi.getChecklistStatuses()
        return response.list?.map { it.toEnumSyncEntity(EnumType.ROUTINE_TASK_CHECKLIST_STATUS) }
            .orEmpty()
    }

    private suspend fun offlineGetChecklistStatuses(): List<EnumSyncEntity> =
        enumsDao.getAll(sqlEnumsQuery("ROUTINE_TASK_CHECKLIST_STATUS"))
            .map { it.toSyncEntity() }

    /**
     * Only the last settings entry decides. A missing or empty list, or a null flag, gives false.
     */
    private suspend fun onlineIsIdentifierScanRequired(): Boolean =
        routineTasksControllerApi.getRoutineTaskSettings().list?.lastOrNull()?.identifierScanRequired ?: false

    /**
     * Same rule as online: the last stored settings row decides, and no rows or a null flag gives
     * false.
     */
    private suspend fun offlineIsIdentifierScanRequired(): Boolean =
        routineTaskSettingsDao.getAll().lastOrNull()?.identifierScanRequired ?: false

    /**
     * The response wraps the task in value, which is mapped straight to a sync entity.
     */
    private suspend fun onlineGetRoutineTaskById(id: String): RoutineTaskSyncEntity =
        routineTasksControllerApi.apiGetById(id).value.toSyncEntity()

    /**
     * Throws a NullPointerException, through the !! operator, when no local task has this id.
     */
    private fun offlineGetRoutineTaskById(id: String): RoutineTaskSyncEntity =
        routineTaskDao.getById(sqlRoutineTaskQuery(taskId = id))!!.toSyncEntity()

    private suspend fun onlineGetAllEmployees(taskId: String): List<EmployeeSyncEntity> {
        val response = routineTaskEmployeeRecordsControllerApi.apiGetById(taskId)
        // A missing server list gives an empty list, as the offline branch does when no record
        // is stored; records without an employee are skipped in both.
        return response.list?.mapNotNull { it.toEmployeeSyncEntity() }.orEmpty()
    }

    private suspend fun offlineGetAllEmployees(taskId: String): List<EmployeeSyncEntity> {
        // Records are selected by routine task id only.
        val query = sqlRoutineTaskEmployeeRecordQuery(
            taskId = taskId
        )
        return routineTaskEmployeeRecordDao.getAllByRoutineTaskId(query).mapNotNull { it.toEmployeeSyncEntity() }
    }

    private suspend fun onlineSaveImage(objectId: String, imageType: ImageType, file: File) {
        val part = MultipartBody.Part.createFormData(
            name = "file",
            filename = file.name,
            body = file.asRequestBody("image/*".toMediaTypeOrNull())

        )
        // The image type is sent as its type string, alongside the id of the object that owns the
        // image.
        routineTasksControllerApi.saveImageFile(objectId, imageType.type, part)
    }

    /**
     * Only metadata is stored; the file's bytes are not copied. The row id joins the type string,
     * a dash and the file name, so saving the same file name under the same type again yields the
     * same id. dateUpdate is the current time in epoch milliseconds.
     */
    private suspend fun offlineSaveImage(objectId: String, imageType: ImageType, file: File) {
        unionFileDao.insert(
            UnionFileDb(
                dateUpdate = System.currentTimeMillis(),
                entityId = objectId,
                unionFileId = file.name,
                imageType = imageType.type,
                id = imageType.type + "-" + file.name
            )
        )
    }

    /**
     * The task id is sent as the routineTask filter, and the page is forwarded as given, possibly
     * null.
     */
    private suspend fun onlineGetFullCheckList(page: Long?, taskId: String): RoutineTaskChecklistPointEntity? {
        val response = routineTasksControllerApi.getCheckList(
            page = page,
            routineTask = taskId
        )
        // The last point of the requested page
        return response.list?.lastOrNull()
            ?.let {
                // A null extendedStatus leaves the point's status null instead of producing an
                // empty enum entity.
                it.toEntity(
                    it.extendedStatus?.toEnumSyncEntity(
                        EnumType.ROUTINE_TASK_CHECKLIST_STATUS
                    )
                )
            }
    }

    private suspend fun offlineGetFullCheckList(page: Long?, taskId: String): RoutineTaskChecklistPointEntity? {
        // One point a page: the page number is the offset.
        val query = sqlRoutineTaskChecklistPoint(
            offset = page,
            limit = 1,
            routineTaskId = taskId
        )
        // No stored point at this offset means the task has no checklist point for the page, so
        // null is returned.
        val dbChecklist = routineTaskChecklistPointDao.getCheckList(query) ?: return null
        // The malfunction is fetched only when the point references one.
        val malfunctionEntity = dbChecklist.malfunctionId
            ?.let { malfunctionDao.getById(it).toSyncEntity() }
        // The status stays null when the point has no status id, or when the enum table has no
        // entry with that id of the checklist-status type.
        var status: EnumSyncEntity? = null
        dbChecklist.statusId
            ?.let{ statusId ->
                enumsDao.getByCompoundId(statusId, "ROUTINE_TASK_CHECKLIST_STATUS")
                    ?.let{ status = it.toSyncEntity()}
            }
        return dbChecklist.toSyncEntity(malfunctionEntity, status)
    }

    private suspend fun onlineStartRoutineTask(task: RoutineTaskSyncEntity) {
        // The whole task is sent as a DTO to the in-progress endpoint, not just its id.
        routineTasksControllerApi.putTaskInProgress(task.id, routineTask = task.toDto())
    }

    /**
     * Offline start, complete, update and rollback are all the same insert. Any status change has
     * to be set on the task before the call, since nothing here changes it.
     */
    private suspend fun offlineStartRoutineTask(task: RoutineTaskSyncEntity) = routineTaskDao.insert(task.toDb())

    private suspend fun onlineCompleteRoutineTask(task: RoutineTaskSyncEntity) {
        routineTasksControllerApi.putTaskComplete(
            task.id, routineTask = task.toDto()
        )
    }

    private suspend fun offlineCompleteRoutineTask(task: RoutineTaskSyncEntity) = routineTaskDao.insert(task.toDb())

    private suspend fun onlineUpdateRoutineTask(task: RoutineTaskSyncEntity) {
        // A plain update: the task DTO is sent under its own id to the general put endpoint.
        routineTasksControllerApi.apiPut(task.id, task.toDto())
    }

    private suspend fun offlineUpdateRoutineTask(task: RoutineTaskSyncEntity) = routineTaskDao.insert(task.toDb())

    private suspend fun onlineRollbackRoutineTask(task: RoutineTaskSyncEntity) {
        // The rollback endpoint also receives the full task DTO along with the id.
        routineTasksControllerApi.putTaskRollbackStatus(task.id, routineTask = task.toDto())
    }

    private suspend fun offlineRollbackRoutineTask(task: RoutineTaskSyncEntity) = routineTaskDao.insert(task.toDb())

    private suspend fun onlineGetImages(
        objectId: String,
        imageType: ImageType,
        updateDate: Long?
    ): List<UnionFileSyncEntity> {
        // body() is null for an unsuccessful response, which gives an empty result.
        val response = routineTasksControllerApi.getImageNames(objectId, imageType.type).body()
        return response?.files?.map {
            // The server sends only names, so each entity carries just the type, owner id and
            // file name.
            UnionFileSyncEntity(
                imageType = imageType,
                entityId = objectId,
                unionFileId = it,
            )
        }.orEmpty()
    }

    private suspend fun offlineGetImages(
        objectId: String,
        imageType: ImageType,
        updateDate: Long?
    ): List<UnionFileSyncEntity> {
        // Filters the local file rows by owning object, image type and updateDate, and each
        // matching row is mapped to a sync entity.
        val query = sqlUnionFile(
            entityId = objectId,
            imageType = imageType.type,
            updateDate = updateDate
        )
        return unionFileDao.getByEntityId(query).map { it.toSyncEntity() }
    }
}
