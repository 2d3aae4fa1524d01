/*
 * Serves quick tasks from either the remote controller or the local DAOs, chosen on each call by
 * an isOnlineMode flag. Reads return sync entities enriched with employees, the accounting object
 * and the status enum, which are fetched through the other sync APIs. Creation and edits work in
 * both modes. Status-workflow actions such as assign, start, reject and close go only to the
 * server and throw when offline. Photos pass one existence and size check before they become
 * multipart uploads or local file records, and all work runs on the IO dispatcher from
 * CoreDispatchers.
 */
package com.example.union_sync_impl.data

import android.content.Context
import com.example.union_sync_api.data.BalanceUnitSyncApi
import com.example.union_sync_api.data.EmployeeSyncApi
import com.example.union_sync_api.data.EnumsSyncApi
import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.data.MalfunctionSyncApi
import com.example.union_sync_api.data.QuickTaskFiltersSync
import com.example.union_sync_api.data.QuickTaskImageTypeSync
import com.example.union_sync_api.data.QuickTaskSortingSync
import com.example.union_sync_api.data.QuickTasksSyncApi
import com.example.union_sync_api.data.StructuralSyncApi
import com.example.union_sync_api.data.WorkTypeSyncApi
import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.CreateOrUpdateQuickTaskSyncEntity
import com.example.union_sync_api.entity.QuickTaskSyncEntity
import com.example.union_sync_api.entity.QuickTasksPageSyncEntity
import com.example.union_sync_impl.dao.AccountingObjectDao
import com.example.union_sync_impl.dao.QuickTasksDao
import com.example.union_sync_impl.dao.UnionFileDao
import com.example.union_sync_impl.data.mapper.toStructuralSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.entity.UnionFileDb
import com.pritatro.core.base.CoreDispatchers
import com.squareup.moshi.Moshi
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.openapitools.client.apis.QuickTasksControllerApi
import org.openapitools.client.models.QuickTaskDtoV2
import org.openapitools.client.models.QuickTaskPerformerDto

/**
 * Every public method takes isOnlineMode and branches on it per call; no mode is stored, so one
 * instance serves both modes.
 */
class QuickTasksSyncApiImpl(
    private val coreDispatchers: CoreDispatchers,
    private val quickTasksControllerApi: QuickTasksControllerApi,
    private val quickTasksDao: QuickTasksDao,
    private val unionFileDao: UnionFileDao,
    private val accountingObjectDao: AccountingObjectDao,
    private val employeeSyncApi: EmployeeSyncApi,
    private val malfunctionSyncApi: MalfunctionSyncApi,
    private val structuralSyncApi: StructuralSyncApi,
    private val balanceUnitSyncApi: BalanceUnitSyncApi,
    private val workTypeSyncApi: WorkTypeSyncApi,
    private val enumsSyncApi: EnumsSyncApi,
    private val locationSyncApi: LocationSyncApi,
    private val moshi: Moshi,
    private val context: Context,
) : QuickTasksSyncApi {

    /**
     * Built once and reused by each create request to serialize the task into the JSON part of the
     * multipart call.
     */
    private val quickTaskJsonAdapter = moshi.adapter(QuickTaskDtoV2::class.java)

    /**
     * Returns a cold flow that emits exactly one page each time it is collected; nothing runs
     * until collection, and flowOn moves the network or DAO call onto the IO dispatcher. A null
     * sorting or filters object turns every matching argument into null, so no constraint is
     * passed for it. Offset and limit pass through unchanged.
     */
    override suspend fun getQuickTasks(
        isOnlineMode: Boolean,
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        sorting: QuickTaskSortingSync?,
        filters: QuickTaskFiltersSync?
    ): Flow<QuickTasksPageSyncEntity> = flow {
        if (isOnlineMode) {
            // For the server, offset and limit are wrapped in Pageable; the other arguments map
            // one to one from the sorting and filters objects.
            emit(
                quickTasksControllerApi.getPageExtendedQuickTaskDto(
                    searchString = textQuery,
                    sortField = sorting?.sortField,
                    sortRule = sorting?.sortRule,
                    objectIds = filters?.objectIds,
                    locationIds = filters?.locationIds,
                    statusIds = filters?.statusIds,
                    responsibleEmployeesIds = filters?.responsibleEmployeesIds,
                    assignedEmployeesIds = filters?.assignedEmployeesIds,
                    resetRejection = filters?.resetRejection,
                    dateFrom = filters?.dateFrom,
                    dateTo = filters?.dateTo,
                    pageable = Pageable(offset = offset, limit = limit)
                ).toQuickTasksPageSyncEntity()
            )
        } else {
            // The local query receives the same filter and sort fields as the server call, so both
            // modes page over the same criteria.
            emit(
                quickTasksDao.getPageQuickTasks(
                    searchString = textQuery,
                    objectIds = filters?.objectIds,
                    locationIds = filters?.locationIds,
                    statusIds = filters?.statusIds,
                    responsibleEmployeesIds = filters?.responsibleEmployeesIds,
                    assignedEmployeesIds = filters?.assignedEmployeesIds,
                    resetRejection = filters?.resetRejection,
                    dateFrom = filters?.dateFrom,
                    dateTo = filters?.dateTo,
                    sortField = sorting?.sortField,
                    sortRule = sorting?.sortRule,
                    limit = limit,
                    offset = offset,
                ).toQuickTasksPageSyncEntity()
            )
        }
    }.flowOn(coreDispatchers.io)

    /**
     * Loads one task and resolves its references into full sync entities. Online, the server DTO
     * carries only ids, so each person is fetched through employeeSyncApi with the same mode flag.
     * Offline, the DAO returns a joined record whose related rows are preferred over copies
     * embedded in the task row.
     */
    override suspend fun getQuickTask(id: String, isOnlineMode: Boolean): QuickTaskSyncEntity =
        withContext(coreDispatchers.io) {
            if (isOnlineMode) {
                val response = quickTasksControllerApi.getExtendedQuickTaskDtoById(id)
                // The accounting object is always looked up in the local database, even in online
                // mode; it is null when no local row exists or the lookup fails.
                response.toQuickTaskSyncEntity(
                    accountingObject = getOfflineAccountingObject(response.entityId),
                    assignedEmployees = response.assignExecutor?.let {
                        employeeSyncApi.getEmployeeDetail(it, isOnlineMode)
                    }.asListIfNotNull(),
                    responsibleEmployee = response.responsibleEmployeeId?.let {
                        employeeSyncApi.getEmployeeDetail(it, isOnlineMode)
                    },
                    created = response.created?.let {
                        AuthorSync(
                            employee = employeeSyncApi.getEmployeeDetail(it.id, isOnlineMode),
                            date = it.date
                        )
                    },
                    responsiblePerformer = response.responsiblePerformerId?.let {
                        employeeSyncApi.getEmployeeDetail(it, isOnlineMode)
                    },
                    acceptedEmployee = response.acceptExecutor?.let {
                        employeeSyncApi.getEmployeeDetail(it, isOnlineMode)
                    },
                    statusEnumValue = enumsSyncApi.getEnumsByCode(QUICK_TASK_STATUS_ID)
                        .find { it.id == response.statusId?.value }
                        ?.toEnumsSyncEntity(response.statusId?.value.orEmpty()),
                )
            } else {
                // Offline reads come from a single DAO record that holds the task row plus its
                // joined employees, accounting object and status.
                val quickTaskDb = quickTasksDao.getById(id)
                quickTaskDb.quickTaskDb.toQuickTaskSyncEntity(
                    accountingObject = quickTaskDb.accountingObjectDb?.let {
                        getOfflineAccountingObject(it.id)
                    },
                    assignedEmployees = quickTaskDb.quickTaskEmployeesWithEmployee
                        .map { it.employeeDb }
                        .ifEmpty { quickTaskDb.quickTaskDb.assignedEmployees }
                        .map { it.toSyncEntity() },
                    responsibleEmployee = quickTaskDb.responsibleEmployeeDb?.toSyncEntity()
                        ?: quickTaskDb.quickTaskDb.responsibleEmployee?.toSyncEntity(),
                    created = AuthorSync(
                        date = quickTaskDb.quickTaskDb.createdDate,
                        employee = quickTaskDb.quickTaskDb.createdEmployee?.toSyncEntity()
                    ),
                    responsiblePerformer = quickTaskDb.responsiblePerformerDb?.toSyncEntity()
                        ?: quickTaskDb.quickTaskDb.responsiblePerformer?.toSyncEntity(),
                    acceptedEmployee = quickTaskDb.acceptedEmployeeDb?.toSyncEntity()
                        ?: quickTaskDb.quickTaskDb.acceptedEmployee?.toSyncEntity(),
                    statusEnumValue = quickTaskDb.statusEnumValueDb?.toSyncEntity()
                        ?: quickTaskDb.quickTaskDb.statusEnumValue?.toSyncEntity()
                )
            }
        }

    /**
     * Online, the task is sent as a JSON part and the optional photo as a file part in one
     * multipart request. Offline, a new row is written locally under a fresh random UUID, together
     * with the photo's absolute path. In both branches the related employees and the accounting
     * object are resolved with the mode flag set to false, not from the server.
     */
    override suspend fun createQuickTask(
        isOnlineMode: Boolean,
        task: CreateOrUpdateQuickTaskSyncEntity,
        photoPath: String?,
    ): QuickTaskSyncEntity = withContext(coreDispatchers.io) {
        if (isOnlineMode) {
            quickTasksControllerApi.createQuickTaskDto(
                quickTaskJsonAdapter.toJson(task.toCreateQuickTaskDto())
                    .toRequestBody(JSON_MEDIA_TYPE),
                photoPath?.let { validatedPhoto(it).toMultipartPart() }
            ).toQuickTaskSyncEntity(
                responsibleEmployee = task.responsibleEmployeeId?.let { employeeSyncApi.getEmployeeDetail(it, false) },
                accountingObject = getOfflineAccountingObject(task.entityId),
                assignedEmployees = task.assignedEmployeeId.asListIfNotNull()
                    .mapNotNull { employeeSyncApi.getEmployeeDetail(it, false) },
                responsiblePerformer = task.responsiblePerformerId?.let { employeeSyncApi.getEmployeeDetail(it, false) },
                acceptedEmployee = task.responsibleEmployeeId?.let { employeeSyncApi.getEmployeeDetail(it, false) },
                statusEnumValue =
                    if (task.statusEnumValue == null) null
                    else enumsSyncApi.getEnumsByCode(QUICK_TASK_STATUS_ID)
                        .find { it.id == task.statusEnumValue?.id }
                        ?.toEnumsSyncEntity(task.statusEnumValue?.id.orEmpty()),
            )
        } else {
            // The local record is built fully in memory first, with every person converted to its
            // DB form, so the returned entity can be derived from it without reading the database
            // back.
            val quickTask = QuickTaskDb(
                id = UUID.randomUUID().toString(),
                responsibleEmployee = task.responsibleEmployeeId?.let { employeeSyncApi.getEmployeeDetail(it, false) }
                    ?.toEmployeeDb(),
                accountingObject = getOfflineAccountingObject(task.entityId)?.toAccountingObjectDb(),
                description = task.description,
                status = task.status,
                assignedEmployees = task.assignedEmployeeId.asListIfNotNull()
                    .mapNotNull { employeeSyncApi.getEmployeeDetail(it, false) }
                    .map { it.toEmployeeDb() },
                created = task.created,
                responsiblePerformer = task.responsiblePerformerId?.let { employeeSyncApi.getEmployeeDetail(it, false) }
                    ?.toEmployeeDb(),
                authorId = task.authorId,
                createdEmployee = task.authorId.let { employeeSyncApi.getEmployeeDetail(it, false) }?.toEmployeeDb(),
                acceptedExecutor = task.responsibleEmployeeId?.let { employeeSyncApi.getEmployeeDetail(it, false) }
                    ?.toEmployeeDb(),
                mcObjectName = task.mcObjectName,
                malfunctionName = task.malfunctionName,
                entityId = null,
                statusId =
                    if (task.statusEnumValue == null) null
                    else enumsSyncApi.getEnumsByCode(QUICK_TASK_STATUS_ID)
                        .find { it.id == task.statusEnumValue?.id }
                        ?.toEnumValueDb(task.statusEnumValue?.id.orEmpty()),
            )
            // Validation runs after the record is built but before the insert, so an invalid photo
            // throws and nothing is stored; without a photo the stored path is null.
            val path = photoPath?.let { validatedPhoto(it).absolutePath }
            quickTasksDao.insert(QuickTaskWithPhoto(quickTask = quickTask, photoPath = path))

            // The returned entity is mapped from the in-memory record that was just inserted, not
            // reloaded through the DAO.
            quickTask.toQuickTaskSyncEntity(
                accountingObject = quickTask.accountingObject?.toAccountingObjectSyncEntity(),
                assignedEmployees = quickTask.assignedEmployees.map { it.toSyncEntity() },
                responsibleEmployee = quickTask.responsibleEmployee?.toSyncEntity(),
                created = AuthorSync(
                    date = quickTask.createdDate,
                    employee = quickTask.createdEmployee?.toSyncEntity()
                ),
                responsiblePerformer = quickTask.responsiblePerformer?.toSyncEntity(),
                acceptedEmployee = quickTask.acceptedEmployee?.toSyncEntity(),
                statusEnumValue = quickTask.statusEnumValue?.toSyncEntity(),
            )
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException before either branch when the input has no
     * id. The online call sends no photo, and the offline call keeps whatever photo path the
     * stored record already has.
     */
    override suspend fun updateQuickTask(
        isOnlineMode: Boolean,
        task: CreateOrUpdateQuickTaskSyncEntity
    ): QuickTaskSyncEntity = withContext(coreDispatchers.io) {
        val taskId = requireNotNull(task.id) { "Quick task id is required for update" }
        if (isOnlineMode) {
            // Only the server's response is mapped, without the employee and accounting-object
            // enrichment that create adds.
            quickTasksControllerApi.updateQuickTaskDto(
                id = taskId,
                quickTaskDto = task.toUpdateQuickTaskDto(),
            ).toQuickTaskSyncEntity()
        } else {
            // The offline record is rebuilt from the input with the same field mapping as create,
            // but under the existing id instead of a new UUID.
            val quickTask = QuickTaskDb(
                id = taskId,
                responsibleEmployee = task.responsibleEmployeeId?.let { employeeSyncApi.getEmployeeDetail(it, false) }
                    ?.toEmployeeDb(),
                accountingObject = getOfflineAccountingObject(task.entityId)?.toAccountingObjectDb(),
                description = task.description,
                status = task.status,
                assignedEmployees = task.assignedEmployeeId.asListIfNotNull()
                    .mapNotNull { employeeSyncApi.getEmployeeDetail(it, false) }
                    .map { it.toEmployeeDb() },
                created = task.created,
                responsiblePerformer = task.responsiblePerformerId?.let { employeeSyncApi.getEmployeeDetail(it, false) }
                    ?.toEmployeeDb(),
                authorId = task.authorId,
                createdEmployee = task.authorId.let { employeeSyncApi.getEmployeeDetail(it, false) }?.toEmployeeDb(),
                acceptedExecutor = task.responsibleEmployeeId?.let { employeeSyncApi.getEmployeeDetail(it, false) }
                    ?.toEmployeeDb(),
                mcObjectName = task.mcObjectName,
                malfunctionName = task.malfunctionName,
                entityId = null,
                statusId =
                    if (task.statusEnumValue == null) null
                    else enumsSyncApi.getEnumsByCode(QUICK_TASK_STATUS_ID)
                        .find { it.id == task.statusEnumValue?.id }
                        ?.toEnumValueDb(task.statusEnumValue?.id.orEmpty()),
            )
            // Reads the stored photo path first so the rewritten record carries it over; when no
            // stored record is found, the path becomes null.
            val path = quickTasksDao.getWithPhotoById(taskId)?.photoPath
            quickTasksDao.insert(QuickTaskWithPhoto(quickTask = quickTask, photoPath = path))

            quickTask.toQuickTaskSyncEntity(
                accountingObject = quickTask.accountingObject?.toAccountingObjectSyncEntity(),
                assignedEmployees = quickTask.assignedEmployees.map { it.toSyncEntity() },
                responsibleEmployee = quickTask.responsibleEmployee?.toSyncEntity(),
                created = AuthorSync(
                    date = quickTask.createdDate,
                    employee = quickTask.createdEmployee?.toSyncEntity()
                ),
                responsiblePerformer = quickTask.responsiblePerformer?.toSyncEntity(),
                acceptedEmployee = quickTask.acceptedEmployee?.toSyncEntity(),
                statusEnumValue = quickTask.statusEnumValue?.toSyncEntity(),
            )
        }
    }

    /**
     * Online-only: sends the task id, executor, priority and updating user in one performer body.
     * Offline, error throws IllegalStateException with CANNOT_BE_USED_WHEN_OFFLINE, so callers
     * must check the mode or handle the exception.
     */
    override suspend fun assignExecutor(
        isOnlineMode: Boolean,
        taskId: String,
        employeeId: String,
        priorityId: String,
        userUpdated: String,
    ): QuickTaskSyncEntity = withContext(coreDispatchers.io) {
        if (isOnlineMode) {
            quickTasksControllerApi.assignExecutor(
                QuickTaskPerformerDto(
                    employeeId = employeeId,
                    userUpdated = userUpdated,
                    id = taskId,
                    priorityId = priorityId,
                )
            ).toQuickTaskSyncEntity()
        } else {
            error(CANNOT_BE_USED_WHEN_OFFLINE)
        }
    }

    /**
     * Online-only, like assignExecutor; the task id goes inside the performer body rather than as
     * a separate argument.
     */
    override suspend fun startQuickTask(
        isOnlineMode: Boolean,
        taskId: String,
        userUpdated: String,
    ): QuickTaskSyncEntity = withContext(coreDispatchers.io) {
        if (isOnlineMode) {
            val quickTask = quickTasksControllerApi.startQuickTask(
                quickTaskPerformerDto =
                    QuickTaskPerformerDto(
                        id = taskId,
                        userUpdated = userUpdated,
                    )
            )

            quickTask.toQuickTaskSyncEntity()
        } else {
            error(CANNOT_BE_USED_WHEN_OFFLINE)
        }
    }

    /**
     * The task id travels as its own argument, while the body carries the reason as its comment
     * and a null id; offline it throws IllegalStateException.
     */
    override suspend fun rejectQuickTask(
        isOnlineMode: Boolean,
        taskId: String,
        reason: String,
        userUpdated: String,
    ): QuickTaskSyncEntity = withContext(coreDispatchers.io) {
        if (isOnlineMode) {
            val quickTask = quickTasksControllerApi.rejectQuickTask(
                id = taskId,
                quickTaskPerformerDto = QuickTaskPerformerDto(
                    comment = reason,
                    userUpdated = userUpdated,
                    id = null
                )
            )

            quickTask.toQuickTaskSyncEntity()
        } else {
            error(CANNOT_BE_USED_WHEN_OFFLINE)
        }
    }

    /**
     * Same argument shape as rejectQuickTask but without a comment; offline it throws
     * IllegalStateException.
     */
    override suspend fun resetRejection(
        isOnlineMode: Boolean,
        taskId: String,
        userUpdated: String,
    ): QuickTaskSyncEntity = withContext(coreDispatchers.io) {
        if (isOnlineMode) {
            val quickTask = quickTasksControllerApi.rejectResetQuickTask(
                id = taskId,
                quickTaskPerformerDto = QuickTaskPerformerDto(
                    userUpdated = userUpdated,
                    id = null
                )
            )

            quickTask.toQuickTaskSyncEntity()
        } else {
            error(CANNOT_BE_USED_WHEN_OFFLINE)
        }
    }

    /**
     * Passes the comment in the body and the task id as a separate argument to
     * completeWithoutScheduledTasks; offline it throws IllegalStateException.
     */
    override suspend fun completeWithoutRoutineTask(
        isOnlineMode: Boolean,
        taskId: String,
        comment: String,
        userUpdated: String,
    ): QuickTaskSyncEntity = withContext(coreDispatchers.io) {
        if (isOnlineMode) {
            val quickTask = quickTasksControllerApi.completeWithoutScheduledTasks(
                id = taskId,
                quickTaskPerformerDto = QuickTaskPerformerDto(
                    comment = comment,
                    userUpdated = userUpdated,
                    id = null
                )
            )

            quickTask.toQuickTaskSyncEntity()
        } else {
            error(CANNOT_BE_USED_WHEN_OFFLINE)
        }
    }

    /**
     * Follows the id-as-argument pattern with only the updating user in the body; offline it
     * throws IllegalStateException.
     */
    override suspend fun resetCompletion(
        isOnlineMode: Boolean,
        taskId: String,
        userUpdated: String,
    ): QuickTaskSyncEntity = withContext(coreDispatchers.io) {
        if (isOnlineMode) {
            val quickTask = quickTasksControllerApi.totWithoutScheduledTasksReset(
                id = taskId,
                quickTaskPerformerDto = QuickTaskPerformerDto(
                    userUpdated = userUpdated,
                    id = null
                )
            )

            quickTask.toQuickTaskSyncEntity()
        } else {
            error(CANNOT_BE_USED_WHEN_OFFLINE)
        }
    }

    /**
     * As in startQuickTask, the id sits inside the body, and the server's task is returned without
     * enrichment.
     */
    override suspend fun closeQuickTask(
        isOnlineMode: Boolean,
        taskId: String,
        userUpdated: String,
    ): QuickTaskSyncEntity = withContext(coreDispatchers.io) {
        if (isOnlineMode) {
            val quickTask = quickTasksControllerApi.closeQuickTask(
                QuickTaskPerformerDto(
                    id = taskId,
                    userUpdated = userUpdated,
                )
            )
            quickTask.toQuickTaskSyncEntity()
        } else {
            error(CANNOT_BE_USED_WHEN_OFFLINE)
        }
    }

    /**
     * Online, the names come from the server. Offline, every stored file record is loaded and
     * filtered in memory by object id and the type's apiValue, and the stored filePath values are
     * returned, which saveImageFile sets to the bare file name. An object with no matching records
     * gives an empty list.
     */
    override suspend fun getImageNames(
        isOnlineMode: Boolean,
        objectId: String,
        imageType: QuickTaskImageTypeSync,
    ): List<String> = withContext(coreDispatchers.io) {
        if (isOnlineMode) {
            quickTasksControllerApi.getImageNames(objectId, imageType.apiValue)
        } else {
            unionFileDao.getAll()
                .filter {
                    it.objectId == objectId && it.fileType == imageType.apiValue
                }
                .map { it.filePath }
        }
    }

    /**
     * Only the online branch fetches bytes; offline it returns a zero-length array without
     * touching local storage.
     */
    override suspend fun getImageFile(
        isOnlineMode: Boolean,
        objectId: String,
        filename: String,
        imageType: QuickTaskImageTypeSync,
    ): ByteArray = withContext(coreDispatchers.io) {
        if (isOnlineMode) {
            quickTasksControllerApi.getImageFile(objectId, imageType.apiValue, filename)
        } else {
            ByteArray(0)
        }
    }

    override suspend fun saveImageFile(
        isOnlineMode: Boolean,
        objectId: String,
        imageType: QuickTaskImageTypeSync,
        filePath: String,
    ) {
        // The photo is validated before the branch, so both modes reject a missing or oversize
        // file with IllegalArgumentException. Offline, the record id is built from the object id,
        // type and file name, so saving the same file again produces the same id.
        withContext(coreDispatchers.io) {
            val file = validatedPhoto(filePath)
            if (isOnlineMode) {
                quickTasksControllerApi.saveImageFile(
                    id = objectId,
                    fileType = imageType.apiValue,
                    file = file.toMultipartPart(),
                )
            } else {
                // Stored locally until the next sync uploads it
                unionFileDao.insert(
                    UnionFileDb(
                        id = "nomenclature-application-$objectId-${imageType.apiValue}-${file.name}",
                        changeDate = System.currentTimeMillis(),
                        objectId = objectId,
                        filePath = file.name,
                        fileType = imageType.apiValue,
                    )
                )
            }
        }
    }

    /**
     * Returns the local accounting object with its MOL, exploiting employee, balance unit, plant
     * and structural unit mapped in. runCatching turns any exception from the DAO or the mapping
     * into null, so a missing row does not fail the caller.
     */
    private suspend fun getOfflineAccountingObject(id: String): AccountingObjectSyncEntity? {
        return kotlin.runCatching {
            accountingObjectDao.getById(id).let {
                // divisions is always a one-element list, and its element is null when the record
                // has no structural row.
                it.accountingObjectDb.toSyncEntity(
                    mol = it.mol?.toSyncEntity(),
                    exploitingEmployee = it.exploitingEmployee?.toSyncEntity(),
                    balanceUnit = it.balanceUnitDb?.toSyncEntity(),
                    plant = it.plantDb?.toSyncEntity(),
                    divisions = listOf(it.structuralDb?.toStructuralSyncEntity()),
                )
            }
        }.getOrNull()
    }

    /**
     * Returns the File for path after two checks, each throwing IllegalArgumentException: the path
     * must be an existing regular file, and its length must not exceed MAX_PHOTO_SIZE_BYTES.
     * Example: 20,971,520 bytes passes, 20,971,521 fails.
     */
    private fun validatedPhoto(path: String): File = File(path).also { file ->
        require(file.isFile) { "Photo file does not exist: $path" }
        require(file.length() <= MAX_PHOTO_SIZE_BYTES) { "Photo file exceeds the 20 MB limit" }
    }

    private fun File.toMultipartPart(): MultipartBody.Part =
        MultipartBody.Part.createFormData(
            name = FILE_PART_NAME,
            filename = name,
            body = asRequestBody(IMAGE_MEDIA_TYPE),
        )

    private companion object {
        const val CREATED_STATUS_ID = "CREATED"
        const val ASSIGNED_STATUS_ID = "ASSIGNED"
        const val IN_PROGRESS_STATUS_ID = "IN_PROGRESS"
        const val REJECTED_STATUS_ID = "REJECTED"
        const val COMPLETED_STATUS_ID = "COMPLETED"
        const val CLOSED_STATUS_ID = "CLOSED"
        // Form field name under which both photo uploads send the file.
        const val FILE_PART_NAME = "file"
        const val IMAGES_DIRECTORY = "images"
        // 20 × 1024 × 1024 = 20,971,520 bytes; validatedPhoto accepts files up to and including
        // this size.
        const val MAX_PHOTO_SIZE_BYTES = 20L * 1024L * 1024L
        // Content type of the task JSON part in createQuickTask.
        val JSON_MEDIA_TYPE = "application/json".toMediaType()
        // Wildcard image type used for every photo part, since the code does not inspect a file to
        // find its real format.
        val IMAGE_MEDIA_TYPE = "image/*".toMediaType()
    }
}
