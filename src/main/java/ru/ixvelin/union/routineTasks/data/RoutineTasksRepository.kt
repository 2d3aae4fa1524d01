/*
 * Wraps a routine-task sync API so that each operation runs on the IO dispatcher and carries the
 * current online-mode flag, read from the online-mode use case at call time. Domain tasks are
 * converted to sync entities before they reach the API, while reads return sync entities
 * unchanged. Image retrieval also works with the image repository: in online mode it refreshes the
 * local image directory from the fetched records, then matches records to files on disk and wraps
 * them as image domain objects.
 */
package ru.ixvelin.union.routineTasks.data

import com.example.union_sync_api.data.RoutineTaskSyncApi
import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.ImageType
import com.example.union_sync_api.entity.RoutineTaskChecklistPointEntity
import com.example.union_sync_api.entity.RoutineTaskSyncEntity
import com.example.union_sync_api.entity.UnionFileSyncEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.image.domain.ImageDomain
import ru.ixvelin.union.image.domain.dependencies.ImageRepository
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskDomain
import ru.ixvelin.union.routineTaskDetail.domain.toSyncEntity

/**
 * All fields are read-only and the online flag is queried on every call rather than cached, so a
 * mode change takes effect on the next call.
 */
class RoutineTasksRepository(
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val syncApi: RoutineTaskSyncApi,
    private val imageRepository: ImageRepository,
) {

    suspend fun updateRoutineTask(
        task: RoutineTaskDomain,
    ) = withContext(Dispatchers.IO) {
        // The task is converted with toSyncEntity before sending; start, complete and rollback
        // below use the same conversion.
        syncApi.updateRoutineTask(
            isOnlineMode = isOnlineModeUseCase.execute(),
            task = task.toSyncEntity()
        )
    }

    suspend fun getRoutineTaskById(id: String): RoutineTaskSyncEntity = withContext(Dispatchers.IO) {
        syncApi.getRoutineTaskById(
            isOnlineMode = isOnlineModeUseCase.execute(),
            id = id
        )
    }


    suspend fun updateChecklist(
        checklist: RoutineTaskChecklistPointEntity,
    ) = withContext(Dispatchers.IO) {
        syncApi.updateChecklist(
            isOnlineMode = isOnlineModeUseCase.execute(),
            checklist = checklist
        )
    }

    suspend fun startRoutineTask(
        task: RoutineTaskDomain
    ) = withContext(Dispatchers.IO) {
        syncApi.startRoutineTask(
            isOnlineMode = isOnlineModeUseCase.execute(),
            task = task.toSyncEntity()
        )
    }

    suspend fun completeRoutineTask(
        task: RoutineTaskDomain,
    ) = withContext(Dispatchers.IO) {
        syncApi.completeRoutineTask(
            isOnlineMode = isOnlineModeUseCase.execute(),
            task = task.toSyncEntity()
        )
    }

    suspend fun rollbackRoutineTask(
        task: RoutineTaskDomain,
    ) = withContext(Dispatchers.IO) {
        syncApi.rollbackRoutineTask(
            isOnlineMode = isOnlineModeUseCase.execute(),
            task = task.toSyncEntity()
        )
    }

    /**
     * Whatever the API returns is passed on, including null; no fallback to an empty list is
     * applied here.
     */
    suspend fun getChecklistStatuses(

    ): List<EnumSyncEntity>? = withContext(Dispatchers.IO) {
        syncApi.getChecklistStatuses(
            isOnlineMode = isOnlineModeUseCase.execute()
        )
    }

    /**
     * Unlike the other API calls here, this one and the count below are made without an
     * online-mode flag.
     */
    suspend fun getAllImages(): List<UnionFileSyncEntity> = withContext(Dispatchers.IO) {
        syncApi.getAllImages()
    }

    suspend fun getAllImagesCount(): Long = withContext(Dispatchers.IO) {
        syncApi.getAllImagesCount()
    }

    suspend fun getCheckList(
        taskId: String,
        page: Long?
    ) = withContext(Dispatchers.IO) {
        // A null page is passed through unchanged.
        syncApi.getFullCheckList(
            isOnlineMode = isOnlineModeUseCase.execute(),
            taskId = taskId,
            page = page
        )
    }

    suspend fun getImages(
        objectId: String,
        imageType: ImageType,
    ): List<ImageDomain>? = withContext(Dispatchers.IO) {
        // Results are collected here, so callers get an empty list rather than null when nothing
        // matches.
        val filesDomain = mutableListOf<ImageDomain>()
        val images = syncApi.getImages(
            isOnlineMode = isOnlineModeUseCase.execute(),
            objectId = objectId,
            imageType = imageType
        )
        // A null API result returns the empty list, so this method never actually returns null
        // despite its nullable return type.
        if (images == null) return@withContext filesDomain
        // In online mode the local image directory is refreshed from the server first
        if (isOnlineModeUseCase.execute()) {
            // Clearing comes before downloading; in the reverse order the fresh downloads would be
            // removed along with the old files.
            imageRepository.clearImagesDirectory()
            imageRepository.downloadRoutingTaskImages(images)
        }

        // Records with a null unionFileId, or whose file is not on disk, are skipped. For example,
        // three records where one lacks an id and one file is missing yield a single ImageDomain.
        // Each result is marked as not the main image and uses the id both as image id and as file
        // name.
        images.forEach { image ->
            image.unionFileId?.let { unionFileId ->
                val file = imageRepository.getImageByName(name = unionFileId)
                if (file.exists()) {
                    filesDomain.add(
                        ImageDomain.create(
                            isMainImage = false,
                            imageId = unionFileId,
                            imageFile = file
                        )
                    )
                }
            }
        }
        filesDomain
    }

    suspend fun saveImages(
        task: RoutineTaskDomain,
        imageType: ImageType,
        file: File
    ) = withContext(Dispatchers.IO) {
        // The task's id is used as the object id that the image is attached to.
        syncApi.saveImage(
            isOnlineMode = isOnlineModeUseCase.execute(),
            objectId = task.id,
            imageType = imageType,
            file = file
        )
    }

    suspend fun identifierScanRequired(
    ) = withContext(Dispatchers.IO) {
        syncApi.identifierScanRequired(
            isOnlineMode = isOnlineModeUseCase.execute()
        )
    }

    suspend fun getAllByQuickTaskId(
        quickTaskId: String,
        limit: Long?,
        offset: Long?,
    ): List<RoutineTaskSyncEntity>? = withContext(Dispatchers.IO) {
        // Arguments are passed by name, so offset and limit reach the API correctly even though
        // the parameter list orders them differently; nulls are forwarded unchanged.
        syncApi.getAllByQuickTaskId(
            quickTaskId = quickTaskId,
            isOnlineMode = isOnlineModeUseCase.execute(),
            offset = offset,
            limit = limit
        )
    }

    suspend fun getAll(
        limit: Long?,
        offset: Long?,
    ): List<RoutineTaskSyncEntity> = withContext(Dispatchers.IO) {
        syncApi.getAll(
            isOnlineMode = isOnlineModeUseCase.execute(),
            offset = offset,
            limit = limit
        )
    }

    suspend fun getEmployees(
        taskId: String
    ): List<EmployeeSyncEntity> = withContext(Dispatchers.IO) {
        syncApi.getEmployees(
            isOnlineMode = isOnlineModeUseCase.execute(),
            taskId = taskId
        )
    }

}
