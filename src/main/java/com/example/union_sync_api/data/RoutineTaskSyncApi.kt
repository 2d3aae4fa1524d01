/*
 * Declares the suspend operations for routine tasks: reading them singly, in offset/limit pages or
 * by quick task id, and driving a task through start, update, complete and rollback calls that
 * take the whole entity. It also covers the task's images, checklist points and statuses,
 * employees and the scan-required flag. Most methods take an isOnlineMode flag from the caller,
 * but getAllImages and getAllImagesCount do not.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.ImageType
import com.example.union_sync_api.entity.RoutineTaskChecklistPointEntity
import com.example.union_sync_api.entity.RoutineTaskSyncEntity
import com.example.union_sync_api.entity.UnionFileSyncEntity
import java.io.File

interface RoutineTaskSyncApi {

    // Получить все записи Текущих задач
    suspend fun getAll(
        isOnlineMode: Boolean,
        offset: Long?,
        limit: Long?
    ): List<RoutineTaskSyncEntity>

    // Получить запись Текущей задачи по Id
    suspend fun getRoutineTaskById(
        isOnlineMode: Boolean,
        id: String
    ): RoutineTaskSyncEntity

    /**
     * Uses the same nullable offset and limit paging as getAll, narrowed to tasks tied to one
     * quick task id; here the id comes before the mode flag, unlike in getRoutineTaskById.
     */
    suspend fun getAllByQuickTaskId(
        quickTaskId: String,
        isOnlineMode: Boolean,
        offset: Long?,
        limit: Long?
    ): List<RoutineTaskSyncEntity>

    /**
     * Returns Unit, so a stored image can only be seen by reading it back through getImages with
     * the same objectId and imageType.
     */
    suspend fun saveImage(
        isOnlineMode: Boolean,
        objectId: String,
        imageType: ImageType,
        file: File
    )

    suspend fun completeRoutineTask(
        isOnlineMode: Boolean,
        task: RoutineTaskSyncEntity
    )

    /**
     * Both parameters default to null, so either method can be called with no argument, and
     * neither takes isOnlineMode.
     */
    suspend fun getAllImages(
        updateDate: Long? = null
    ): List<UnionFileSyncEntity>

    suspend fun getAllImagesCount(
        entityId: String? = null
    ): Long

    suspend fun getImages(
        isOnlineMode: Boolean,
        objectId: String,
        imageType: ImageType,
        updateDate: Long? = null
    ): List<UnionFileSyncEntity>

    suspend fun updateRoutineTask(
        isOnlineMode: Boolean,
        task: RoutineTaskSyncEntity
    )

    suspend fun getChecklistStatuses(isOnlineMode: Boolean): List<EnumSyncEntity>

    /**
     * Paged by a single page number rather than offset/limit, yet returns one entity instead of a
     * list: the point at that page, or null past the last one.
     */
    suspend fun getFullCheckList(
        isOnlineMode: Boolean,
        taskId: String,
        page: Long?
    ): RoutineTaskChecklistPointEntity?

    suspend fun updateChecklist(isOnlineMode: Boolean, checklist: RoutineTaskChecklistPointEntity)

    suspend fun identifierScanRequired(isOnlineMode: Boolean): Boolean

    suspend fun getEmployees(
        isOnlineMode: Boolean,
        taskId: String,
    ): List<EmployeeSyncEntity>

    suspend fun startRoutineTask(
        isOnlineMode: Boolean,
        task: RoutineTaskSyncEntity
    )

    suspend fun rollbackRoutineTask(
        isOnlineMode: Boolean,
        task: RoutineTaskSyncEntity
    )

}
