/*
 * Reads and changes quick tasks either through the generated remote controller or through the
 * local DAOs, picking the path per call from isOnlineMode. Offline listing queries the tasks table
 * and then joins each row in memory with employees, severities, locations and accounting objects,
 * looking up each distinct id once where it can. Every status change goes through changeTask,
 * which runs either the server calls or a local DAO update and then reads the task back, so
 * callers always get a freshly loaded entity. Photos are checked for existence and size before an
 * upload or a local file row is written, and offline images are read from the app's files
 * directory.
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
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_api.entity.QuickTaskSyncEntity
import com.example.union_sync_api.entity.QuickTasksPageSyncEntity
import com.example.union_sync_impl.dao.AccountingObjectDao
import com.example.union_sync_impl.dao.QuickTasksDao
import com.example.union_sync_impl.dao.UnionFileDao
import com.example.union_sync_impl.dao.sqlQuickTaskQuery
import com.example.union_sync_impl.dao.sqlUnionFile
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toQuickTaskSyncEntity
import com.example.union_sync_impl.data.mapper.toStructuralSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.entity.UnionFileDb
import com.example.union_sync_impl.utils.PageGetter
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.openapitools.client.apis.QuickTasksControllerApi
import org.openapitools.client.models.AssignQuickTaskExecutorRequest
import org.openapitools.client.models.CompleteQuickTaskRequest
import org.openapitools.client.models.QuickTaskDtoV2
import org.openapitools.client.models.RejectQuickTaskRequest

/**
 * An empty set gives null instead of an empty list, so the filter is passed as absent rather than
 * as an empty value list; a set {"a","b"} gives ["a","b"] in the set's own iteration order.
 */
private fun Set<String>.toQueryValues(): List<String>? {
    return toList().takeIf { it.isNotEmpty() }
}

/**
 * Each call goes to the remote controller when isOnlineMode is true and to the local DAOs
 * otherwise.
 */
class QuickTasksSyncApiImpl(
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
     * The adapter is created once per instance and reused for every create call; it is typed to
     * QuickTaskDtoV2, so the payload built by toDto is serialized with that type's JSON shape.
     */
    private val quickTaskJsonAdapter = moshi.adapter(QuickTaskDtoV2::class.java)

    override suspend fun getQuickTasks(
        isOnlineMode: Boolean,
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        sorting: QuickTaskSortingSync,
        filters: QuickTaskFiltersSync
    ): Flow<QuickTasksPageSyncEntity> = flow {
        // PageGetter turns the caller's offset and limit into a page size and page number; only
        // the online request uses them, while the offline query below receives the raw offset and
        // limit.
        val page = PageGetter(offset, limit)
        val requestLimit = page.pageSize
        val requestPage = page.getPage(requestLimit)
        if (isOnlineMode) {
            // Each filter set that is empty is sent as null through toQueryValues, so only the
            // filters the caller filled in narrow the server result.
            val onlinePage = quickTasksControllerApi.getQuickTasks(
                page = requestPage,
                size = requestLimit,
                searchQuery = textQuery,
                sort = sorting.onlineValue,
                author = filters.authorIds.toQueryValues(),
                executor = filters.executorIds.toQueryValues(),
                accountingObject = filters.accountingObjectIds.toQueryValues(),
                malfunctionSeverity = filters.malfunctionSeverityIds.toQueryValues(),
                priority = filters.priorityIds.toQueryValues(),
                nomenclatureApplicationStatus = filters.statusIds.toQueryValues()
            )
            // A null list gives an empty page, and a missing total falls back to the number of
            // items received, so a response with 7 items and no total reports 7.
            val items = onlinePage.list.orEmpty().map { it.toQuickTaskSyncEntity() }
            emit(
                QuickTasksPageSyncEntity(
                    items = items,
                    total = onlinePage.total ?: items.size.toLong()
                )
            )
        } else {
            // The offline query applies offset, limit, text search, sorting and filters in one SQL
            // statement built by sqlQuickTaskQuery.
            val db = quickTasksDao.getAll(
                sqlQuickTaskQuery(
                    offset = offset,
                    limit = limit,
                    textQuery = textQuery,
                    sorting = sorting,
                    filters = filters
                )
            )
            // Severities are loaded once per page from the local enums and keyed by id, so each
            // row's lookup is a map access rather than a separate query.
            val severities = enumsSyncApi
                .getAllByType(EnumType.MALFUNCTION_SEVERITY, isOnlineMode = false)
                .associateBy { it.id }
            // Author and executor ids of all rows are merged and deduplicated before lookup; for 3
            // tasks by one author with 2 different executors this makes 3 detail calls, not 6. An
            // id whose detail is missing maps to null, so that row gets a null author or executor.
            val employees = db.flatMap { entity -> listOfNotNull(entity.authorId, entity.executorId) }
                .distinct()
                .associateWith { id ->
                    employeeSyncApi.getEmployeeDetail(id, false)?.employee
                }
            val locationIds = db.mapNotNull { it.locationId }.distinct()
            // With no location ids on the page the location API is not called at all.
            val locations = if (locationIds.isEmpty()) {
                emptyMap()
            } else {
                locationSyncApi.getLocationsByIds(locationIds, false).associateBy {
                    it.id
                }
            }
            // The accounting object is fetched per row and not cached, so two rows with the same
            // object read it twice; a failed lookup only leaves that row's object null.
            val items = db.map { entity ->
                val accountingObject =
                    entity.accountingObjectId?.let { getOfflineAccountingObject(it) }
                val author = entity.authorId?.let { employees[it] }
                val executor = entity.executorId?.let { employees[it] }
                val severity = entity.malfunctionSeverityId?.let { severities[it] }
                val location = entity.locationId?.let { locations[it] }
                entity.toQuickTaskSyncEntity(
                    accountingObject = accountingObject,
                    author = author,
                    executor = executor,
                    malfunctionSeverity = severity,
                    locationName = location?.name
                )
            }
            // The count query is built without offset, limit or sorting, so total counts all
            // matching rows: a page of 5 items out of 42 matches reports 42.
            emit(
                QuickTasksPageSyncEntity(
                    items = items,
                    total = quickTasksDao.getFilterCount(
                        sqlQuickTaskQuery(
                            textQuery = textQuery,
                            isFilterCount = true,
                            filters = filters
                        )
                    )
                )
            )

        }
    }

    /**
     * Online, one controller call returns the task already joined by the server. Offline, each
     * relation is resolved separately by its id, and any id that is null leaves that relation null
     * in the result.
     */
    override suspend fun getQuickTask(id: String, isOnlineMode: Boolean): QuickTaskSyncEntity {

        if (isOnlineMode) {
            val dtoV2 =
                quickTasksControllerApi
                    .getQuickTask(id)
                    .value

            return dtoV2.toQuickTaskSyncEntity()
        } else {
            val entity = quickTasksDao.getById(id)

            //Вид имущества
            val accountingObject = entity.accountingObjectId?.let { id ->
                val accountingObject = accountingObjectDao.getById(id)

                // Unlike getOfflineAccountingObject, an exception from this lookup or mapping is
                // not caught and reaches the caller. structuralUnits always holds one element,
                // which is null when the object has no structural row.
                accountingObject.accountingObjectDb.toSyncEntity(
                    mol = accountingObject.mol?.toSyncEntity(),
                    exploitingEmployee = accountingObject.exploitingEmployee?.toSyncEntity(),
                    balanceUnit = accountingObject.balanceUnitDb?.toSyncEntity(),
                    plant = accountingObject.plantDb?.toSyncEntity(),
                    structuralUnits = listOf(accountingObject.structuralDb?.toStructuralSyncEntity())
                )
            }

            // This branch runs only when isOnlineMode is false, so passing it on keeps every
            // nested lookup local.
            val author = entity.authorId?.let { employeeId ->
                employeeSyncApi.getEmployeeDetail(id = employeeId, isOnlineMode = isOnlineMode)?.employee
            }

            val malfunction = entity.malfunctionId?.let { id ->
                malfunctionSyncApi.getMalfunction(id = id, isOnlineMode = isOnlineMode)
            }

            // The severity is found by compound id through the enums API, which takes no mode
            // argument.
            val malfunctionServerityEnum = entity.malfunctionSeverityId?.let { id ->
                enumsSyncApi.getByCompoundId(
                    enumType = EnumType.MALFUNCTION_SEVERITY,
                    id = id
                )
            }

            val structuralUnit = entity.structuralUnitId?.let { id ->
                structuralSyncApi.getStructuralById(id = id, isOnlineMode = isOnlineMode)
            }

            val organization = entity.organizationId?.let { id ->
                balanceUnitSyncApi.getBalanceUnitDetail(id = id, isOnlineMode = isOnlineMode)
            }

            val executor = entity.executorId?.let { executorId ->
                employeeSyncApi.getEmployeeDetail(id = executorId, isOnlineMode = isOnlineMode)?.employee
            }

            val workTypeEntity = entity.workTypeId?.let { id ->
                workTypeSyncApi.getById(id = id, isOnlineMode = isOnlineMode)
            }

            return entity.toQuickTaskSyncEntity(
                accountingObject = accountingObject,
                author = author,
                executor = executor,
                malfunction = malfunction,
                malfunctionSeverity = malfunctionServerityEnum,
                structural = structuralUnit,
                organization = organization,
                workType = workTypeEntity
            )
        }
    }

    override suspend fun createQuickTask(
        isOnlineMode: Boolean, task: CreateOrUpdateQuickTaskSyncEntity, photoPath: String?,
    ): QuickTaskSyncEntity = when (isOnlineMode) {
        true -> {
            // hasFile and the multipart part both follow validatedPhoto's result, not photoPath.
            val validatedPhoto = photoPath?.let { validatedPhoto(it) }
            val payload        = task.copy(hasFile = validatedPhoto != null).toDto()
            // The task goes as a JSON body built with the shared adapter, and the photo part is
            // left out when no validated photo exists.
            quickTasksControllerApi.postCreateQuickTask(
                true,
                quickTaskJsonAdapter.toJson(payload).toRequestBody(JSON_MEDIA_TYPE),
                validatedPhoto?.toMultipartPart(),
            ).value.toQuickTaskSyncEntity()
        }
        false -> {
            // Offline, the photo is never stored, so hasFile is forced to false even when photoPath
            // is given.
            val stored = task.copy(hasFile = false)
            quickTasksDao.insert(stored.toDb())
            // The task is read back after the insert, so the returned entity carries the same
            // resolved relations as getQuickTask.
            getQuickTask(id = stored.id, isOnlineMode = false)
        }
    }

    override suspend fun updateQuickTask(
        isOnlineMode: Boolean,
        task: CreateOrUpdateQuickTaskSyncEntity,
    ): QuickTaskSyncEntity {
        return if (isOnlineMode) {
            // Online, the server's response is mapped directly and no second read is made.
            val response = quickTasksControllerApi.putQuickTask(task.id, task.toDto()).value
            response.toQuickTaskSyncEntity()
        } else {
            // The edited task is written with the same insert used by create and then reread,
            // which in this branch uses the offline path.
            quickTasksDao.insert(task.toDb())
            getQuickTask(task.id, isOnlineMode)
        }
    }

    /**
     * A change of the task: online the server's calls, offline the local update, which must find
     * the task; then the task is read again in the same mode, so callers get the stored state.
     */
    private suspend fun changeTask(
        isOnlineMode: Boolean, taskId: String, online: suspend () -> Unit, offline: suspend () -> Int,
    ): QuickTaskSyncEntity {
        // The online lambda's result is ignored and its exceptions propagate. Offline, an update
        // touching zero rows throws IllegalStateException, and the task is not reread.
        if (isOnlineMode) online() else check(offline() > 0) { "Quick task $taskId is not available offline" }
        return getQuickTask(taskId, isOnlineMode)
    }

    /**
     * Online, three calls run in order: the current task is fetched, saved again with the new
     * priority, and only then is the executor assigned.
     */
    override suspend fun assignExecutor(
        isOnlineMode: Boolean, taskId: String, employeeId: String, priorityId: String, userUpdated: String,
    ): QuickTaskSyncEntity = changeTask(isOnlineMode, taskId, online = {
        val task = quickTasksControllerApi.getQuickTask(taskId).value
        quickTasksControllerApi.putQuickTask(taskId, task.copy(priorityId = priorityId))
        quickTasksControllerApi.assignExecutor(
            id = taskId, request = AssignQuickTaskExecutorRequest(employeeId = employeeId),
        )
    }) {
        // The employee is looked up before any write, so a missing employee raises an error and
        // leaves the local task unchanged.
        val employee = employeeSyncApi.getEmployeeForDocuments(id = employeeId, isOnlineMode = false)
            ?: error("Employee $employeeId is not available offline")
        // The task's structural unit and organization are taken from the assigned employee, so
        // offline assignment moves the task to that employee's unit and balance unit.
        quickTasksDao.assignExecutor(
            taskId = taskId, employeeId = employeeId,
            structuralUnitId = employee.structuralId,
            organizationId   = employee.balanceUnitId,
            priorityId       = priorityId, statusId = ASSIGNED_STATUS_ID,
            dateUpdate       = System.currentTimeMillis(), userUpdated = userUpdated,
        )
    }

    override suspend fun startQuickTask(
        isOnlineMode: Boolean,
        taskId: String,
        userUpdated: String,
    ): QuickTaskSyncEntity = changeTask(isOnlineMode, taskId, online = { quickTasksControllerApi.startQuickTask(taskId) }) {
        // Offline, only the local status, timestamp and userUpdated change.
        quickTasksDao.updateStatus(taskId, IN_PROGRESS_STATUS_ID, System.currentTimeMillis(), userUpdated)
    }

    override suspend fun completeWithoutRoutineTask(
        isOnlineMode: Boolean, taskId: String, comment: String, userUpdated: String,
    ): QuickTaskSyncEntity = changeTask(isOnlineMode, taskId, online = {
        quickTasksControllerApi.completeWithoutRoutineTask(id = taskId, request = CompleteQuickTaskRequest(completeComment = comment))
    }) {
        // One timestamp fills both the execution date and updateDate, so offline the two are always equal.
        val now = System.currentTimeMillis()
        quickTasksDao.completeWithoutRoutineTask(
            taskId            = taskId, statusId = COMPLETED_STATUS_ID,
            completionComment = comment, executionDate = now, dateUpdate = now, userUpdated = userUpdated,
        )
    }

    override suspend fun rejectQuickTask(
        isOnlineMode: Boolean,
        taskId: String,
        reason: String,
        userUpdated: String,
    ): QuickTaskSyncEntity = changeTask(isOnlineMode, taskId, online = { quickTasksControllerApi.rejectQuickTask(taskId, RejectQuickTaskRequest(reason)) }) {
        // The rejection reason is written together with REJECTED status, the current time and the
        // updating user.
        quickTasksDao.rejectQuickTask(taskId, REJECTED_STATUS_ID, reason, System.currentTimeMillis(), userUpdated)
    }

    /** The reason is cleared on the returned copy only, whatever the reread task still holds. */
    override suspend fun resetRejection(
        isOnlineMode: Boolean,
        taskId: String,
        userUpdated: String,
    ): QuickTaskSyncEntity = changeTask(isOnlineMode, taskId, online = { quickTasksControllerApi.resetRejection(taskId) }) {
        // The task returns to CREATED status; the returned copy then drops the reason as described
        // above.
        quickTasksDao.resetRejection(taskId, CREATED_STATUS_ID, System.currentTimeMillis(), userUpdated)
    }.copy(reason = null)

    override suspend fun resetCompletion(
        isOnlineMode: Boolean,
        taskId: String,
        userUpdated: String,
    ): QuickTaskSyncEntity = changeTask(isOnlineMode, taskId, online = { quickTasksControllerApi.resetCompletion(taskId) }) {
        // Offline, the task goes back to CREATED locally.
        quickTasksDao.resetCompletion(taskId, CREATED_STATUS_ID, System.currentTimeMillis(), userUpdated)
    }

    override suspend fun closeQuickTask(
        isOnlineMode: Boolean, taskId: String, userUpdated: String,
    ): QuickTaskSyncEntity = changeTask(isOnlineMode, taskId, online = { quickTasksControllerApi.closeQuickTask(id = taskId) }) {
        // The same status update used by startQuickTask is reused here with CLOSED status.
        quickTasksDao.updateStatus(
            taskId      = taskId, statusId = CLOSED_STATUS_ID,
            dateUpdate  = System.currentTimeMillis(), userUpdated = userUpdated,
        )
    }

    /**
     * Offline, the names are the unionFileId values of rows that match the object and image type,
     * which saveImageFile fills with file base names.
     */
    override suspend fun getImageNames(
        isOnlineMode: Boolean,
        objectId: String,
        imageType: QuickTaskImageTypeSync,
    ) = if (isOnlineMode)
        /**
         * A null body or a null files list gives an empty list instead of an error.
         */
        quickTasksControllerApi
            .getImageNames(objectId, imageType.apiValue)
            .body()
            ?.files
            ?: emptyList()
    else
        unionFileDao
            .getByEntityId(
                sqlUnionFile(
                    entityId = objectId,
                    imageType = imageType.apiValue
                )
            )
            .map { it.unionFileId }

    override suspend fun saveImageFile(
        isOnlineMode: Boolean,
        objectId: String,
        imageType: QuickTaskImageTypeSync,
        filePath: String,
    ) {
        // Validation runs before the mode check, so a missing or oversized file fails in both
        // modes. For objectId "42", image type value "T" and path "/x/p.jpg", the offline id is
        // "nomenclature-application-42-T-p.jpg".
        val file = validatedPhoto(filePath)
        // In the offline row, unionFileId holds only the file's base name, not its absolute path.
        // The id combines objectId, image type and file name, so saving the same name for the
        // same object and type produces the same id.
        if (isOnlineMode) {
            // The file is uploaded as a multipart part named by FILE_PART_NAME.
            quickTasksControllerApi.saveImageFile(
                objectId = objectId,
                imageType = imageType.apiValue,
                file = file.toMultipartPart(),
            )
        } else {
            // Stored locally until the next sync uploads it
            unionFileDao.insert(
                UnionFileDb(
                    id = "nomenclature-application-$objectId-${imageType.apiValue}-${file.name}",
                    dateUpdate = System.currentTimeMillis(),
                    entityId = objectId,
                    unionFileId = file.name,
                    imageType = imageType.apiValue,
                )
            )
        }
    }

    /**
     * Offline returns the bytes of filesDir/images/<filename>, or an empty array when it is no
     * regular file; online returns the response bytes.
     */
    override suspend fun getImageFile(
        isOnlineMode: Boolean,
        objectId: String,
        filename: String,
        imageType: QuickTaskImageTypeSync,
    ) = if (isOnlineMode)
        /**
         * bytes() reads the whole response body into memory at once.
         */
        quickTasksControllerApi.getImageFile(objectId, filename, imageType.apiValue).bytes()
    else
        File(context.filesDir, "$IMAGES_DIRECTORY/$filename")
            .takeIf { it.isFile }
            ?.readBytes()
            ?: ByteArray(0)

    /**
     * Any exception thrown while reading or mapping the accounting object is caught and turned
     * into null, so one broken row does not fail the whole page.
     */
    private suspend fun getOfflineAccountingObject(id: String): AccountingObjectSyncEntity? {
        return kotlin.runCatching {
            accountingObjectDao.getById(id).let {
                it.accountingObjectDb.toSyncEntity(
                    mol = it.mol?.toSyncEntity(),
                    exploitingEmployee = it.exploitingEmployee?.toSyncEntity(),
                    balanceUnit = it.balanceUnitDb?.toSyncEntity(),
                    plant = it.plantDb?.toSyncEntity(),
                    structuralUnits = listOf(it.structuralDb?.toStructuralSyncEntity()),
                )
            }
        }.getOrNull()
    }

    /**
     * Both checks throw IllegalArgumentException through require; the file is only checked here,
     * not read.
     */
    private fun validatedPhoto(path: String): File = File(path).also { file ->
        require(file.isFile) { "Photo file does not exist: $path" }
        // The limit is inclusive: a file of exactly MAX_PHOTO_SIZE_BYTES passes, one byte more
        // fails.
        require(file.length() <= MAX_PHOTO_SIZE_BYTES) { "Photo file exceeds the 20 MB limit" }
    }

    private fun File.toMultipartPart(): MultipartBody.Part =
        MultipartBody.Part.createFormData(
            name = FILE_PART_NAME,
            filename = name,
            body = asRequestBody(IMAGE_MEDIA_TYPE),
        )

    /**
     * The status ids are the values written to local rows by the offline changes; the online path
     * leaves status to the server.
     */
    private companion object {
        const val CREATED_STATUS_ID = "CREATED"
        const val ASSIGNED_STATUS_ID = "ASSIGNED"
        const val IN_PROGRESS_STATUS_ID = "IN_PROGRESS"
        const val REJECTED_STATUS_ID = "REJECTED"
        const val COMPLETED_STATUS_ID = "COMPLETED"
        const val CLOSED_STATUS_ID = "CLOSED"
        const val FILE_PART_NAME = "file"
        const val IMAGES_DIRECTORY = "images"
        // 20 × 1024 × 1024 = 20,971,520 bytes, which is the 20 MB named in the size error.
        const val MAX_PHOTO_SIZE_BYTES = 20L * 1024L * 1024L
        // Content type of the JSON part of the create request.
        val JSON_MEDIA_TYPE = "application/json".toMediaType()
        val IMAGE_MEDIA_TYPE = "image/*".toMediaType()
    }
}
