/*
 * Implements the quick task detail repository on top of the sync API. Each operation first reads
 * whether the app is in online mode and passes that flag to the sync call, so one method serves
 * both modes. Task operations get the sync entity back and map it to a domain task together with
 * the current accounting object card settings. Image operations convert the domain image type to
 * its sync counterpart and pass names, bytes or a file path through. No state is kept between
 * calls apart from the three injected dependencies.
 */
package ru.ixvelin.union.quickTaskDetail.data

import com.example.union_sync_api.data.QuickTaskImageTypeSync
import com.example.union_sync_api.data.QuickTasksSyncApi
import com.example.union_sync_api.entity.QuickTaskSyncEntity
import ru.ixvelin.union.accountingObjects.data.AccountingObjectCardSettingsRepository
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.manual.getStructuralParamDomain
import ru.ixvelin.union.quickTaskDetail.domain.QuickTaskDetailRepository
import ru.ixvelin.union.quickTaskDetail.domain.QuickTaskImageType
import ru.ixvelin.union.quickTasks.data.mapper.toCreateOrUpdateSyncEntity
import ru.ixvelin.union.quickTasks.data.mapper.toQuickTaskDomain
import ru.ixvelin.union.quickTasks.domain.QuickTaskDomain

/**
 * This when must cover every image type, so a new QuickTaskImageType will not compile until it is
 * mapped here, which keeps the domain and sync image kinds one-to-one.
 */
internal fun QuickTaskImageType.toSyncType() = when (this) {
    QuickTaskImageType.BEFORE -> QuickTaskImageTypeSync.BEFORE
    QuickTaskImageType.AFTER -> QuickTaskImageTypeSync.AFTER
    QuickTaskImageType.FROM_ROUTINE_TASK -> QuickTaskImageTypeSync.FROM_ROUTINE_TASK
}

/**
 * Реализация репозитория для деталей быстрой задачи.
 */
class QuickTaskDetailRepositoryImpl(
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val quickTasksSyncApi: QuickTasksSyncApi,
    private val accountingObjectCardSettingsRepository: AccountingObjectCardSettingsRepository
) : QuickTaskDetailRepository {
    /**
     * Rebuilds the write entity from the domain task by pulling each reference id out of
     * task.params by its ManualType, so every id may be null. The execution date is not taken from
     * the domain task. It is read back from the stored task, so an update keeps the date already
     * stored, at the cost of an extra sync read before each update.
     */
    override suspend fun updateQuickTaskDetail(task: QuickTaskDomain): QuickTaskDomain {
        // The mode is read once and reused for both the getQuickTask read and the update, so both
        // calls run in the same mode.
        val isOnline: Boolean = isOnlineModeUseCase.execute()
        val object_id: String? = task.accountingObject?.id
        val author_id: String? = getParamId(params = task.params, type = ManualType.AUTHOR)
        val responsible_id: String? = getParamId(params = task.params, type = ManualType.RESPONSIBLE)
        val malfunction_id: String? = getParamId(params = task.params, type = ManualType.MALFUNCTION)
        // Structural goes through a separate lookup because it is stored as a
        // StructuralParamDomain, not a plain ParamDomain, and the id is null when that lookup
        // returns null.
        val structural_obj_id: String? = getStructuralParamDomain(data = task.params, label = ManualType.STRUCTURAL)?.id
        val organization_id: String? = getParamId(params = task.params, type = ManualType.ORGANIZATION)
        val work_type_id: String? = getParamId(params = task.params, type = ManualType.WORK_TYPE)
        // Arguments are evaluated first, so getQuickTask for task.id finishes before
        // updateQuickTask is sent.
        val entity: QuickTaskSyncEntity = quickTasksSyncApi.updateQuickTask(
            isOnlineMode = isOnline,
            task = task.toCreateOrUpdateSyncEntity(
                accountingObjectId = object_id,
                authorId = author_id,
                executorId = responsible_id,
                malfunctionId = malfunction_id,
                structuralId = structural_obj_id,
                organizationId = organization_id,
                executionDate = quickTasksSyncApi.getQuickTask(task.id, isOnline).executionDate,
                workTypeId = work_type_id
            )
        )
        // The card settings are fetched only after the sync API returns the stored entity.
        return entity.toQuickTaskDomain(
            aoCardSettings = accountingObjectCardSettingsRepository.getAccountingObjectCardSettings()
        )
    }

    /**
     * The employee, priority and updating-user values go to the sync API as given, and the
     * returned entity is the source of the resulting task state.
     */
    override suspend fun assignExecutor(
        taskId: String, employeeId: String, priorityId: String, userUpdated: String
    ): QuickTaskDomain {
        val isOnline: Boolean = isOnlineModeUseCase.execute()
        val entity: QuickTaskSyncEntity = quickTasksSyncApi.assignExecutor(
            isOnlineMode = isOnline,
            taskId = taskId,
            employeeId = employeeId,
            priorityId = priorityId,
            userUpdated = userUpdated
        )
        // Card settings are fetched on every call and not cached here, so each returned task uses
        // the settings current at that moment.
        return entity.toQuickTaskDomain(
            aoCardSettings = accountingObjectCardSettingsRepository.getAccountingObjectCardSettings()
        )
    }

    /**
     * Start, reject, reset and close all follow the same steps: read the mode, call the sync API
     * with the task id and updating user, then map the result.
     */
    override suspend fun startQuickTask(taskId: String, userUpdated: String): QuickTaskDomain {
        val isOnline: Boolean = isOnlineModeUseCase.execute()
        val entity: QuickTaskSyncEntity = quickTasksSyncApi.startQuickTask(
            isOnlineMode = isOnline, taskId = taskId, userUpdated = userUpdated
        )
        return entity.toQuickTaskDomain(
            aoCardSettings = accountingObjectCardSettingsRepository.getAccountingObjectCardSettings()
        )
    }

    /**
     * Follows the same steps as startQuickTask, adding the free-text reason to the sync call.
     */
    override suspend fun rejectQuickTask(
        taskId: String, reason: String, userUpdated: String
    ): QuickTaskDomain {
        val isOnline: Boolean = isOnlineModeUseCase.execute()
        val entity: QuickTaskSyncEntity = quickTasksSyncApi.rejectQuickTask(
            isOnlineMode = isOnline,
            taskId = taskId,
            reason = reason,
            userUpdated = userUpdated
        )
        return entity.toQuickTaskDomain(
            aoCardSettings = accountingObjectCardSettingsRepository.getAccountingObjectCardSettings()
        )
    }

    override suspend fun resetRejection(taskId: String, userUpdated: String): QuickTaskDomain {
        val isOnline: Boolean = isOnlineModeUseCase.execute()
        val entity: QuickTaskSyncEntity = quickTasksSyncApi.resetRejection(
            isOnlineMode = isOnline, taskId = taskId, userUpdated = userUpdated
        )
        return entity.toQuickTaskDomain(
            aoCardSettings = accountingObjectCardSettingsRepository.getAccountingObjectCardSettings()
        )
    }

    /**
     * Follows the same steps as startQuickTask, adding the comment to the sync call.
     */
    override suspend fun completeWithoutRoutineTask(
        taskId: String, comment: String, userUpdated: String
    ): QuickTaskDomain {
        val isOnline: Boolean = isOnlineModeUseCase.execute()
        val entity: QuickTaskSyncEntity = quickTasksSyncApi.completeWithoutRoutineTask(
            isOnlineMode = isOnline, taskId = taskId, comment = comment, userUpdated = userUpdated
        )
        return entity.toQuickTaskDomain(
            aoCardSettings = accountingObjectCardSettingsRepository.getAccountingObjectCardSettings()
        )
    }

    /**
     * Forwards only the task id and updating user, and the task state comes entirely from the
     * returned entity.
     */
    override suspend fun resetCompletion(taskId: String, userUpdated: String): QuickTaskDomain {
        val isOnline: Boolean = isOnlineModeUseCase.execute()
        val entity: QuickTaskSyncEntity = quickTasksSyncApi.resetCompletion(
            isOnlineMode = isOnline, taskId = taskId, userUpdated = userUpdated
        )
        return entity.toQuickTaskDomain(
            aoCardSettings = accountingObjectCardSettingsRepository.getAccountingObjectCardSettings()
        )
    }

    override suspend fun closeQuickTask(taskId: String, userUpdated: String): QuickTaskDomain {
        val isOnline: Boolean = isOnlineModeUseCase.execute()
        val entity: QuickTaskSyncEntity = quickTasksSyncApi.closeQuickTask(
            isOnlineMode = isOnline, taskId = taskId, userUpdated = userUpdated
        )
        return entity.toQuickTaskDomain(
            aoCardSettings = accountingObjectCardSettingsRepository.getAccountingObjectCardSettings()
        )
    }

    /**
     * Returns the names exactly as the sync API lists them, and the image type picks which set is
     * queried: before, after or from routine task.
     */
    override suspend fun getImageNames(
        objectId: String,
        imageType: QuickTaskImageType
    ): List<String> {
        val isOnline: Boolean = isOnlineModeUseCase.execute()
        val typeSync: QuickTaskImageTypeSync = imageType.toSyncType()
        return quickTasksSyncApi.getImageNames(isOnline, objectId, typeSync)
    }

    /**
     * A name returned by getImageNames for the same objectId and imageType is a matching input
     * here, and the bytes are returned as received.
     */
    override suspend fun getImageFile(
        objectId: String,
        filename: String,
        imageType: QuickTaskImageType
    ): ByteArray {
        val isOnline: Boolean = isOnlineModeUseCase.execute()
        val typeSync: QuickTaskImageTypeSync = imageType.toSyncType()
        return quickTasksSyncApi.getImageFile(isOnline, objectId, filename, typeSync)
    }

    /**
     * Only a path is passed on, so the file must exist at filePath when this runs, and nothing is
     * returned to confirm the save.
     */
    override suspend fun saveImageFile(
        objectId: String,
        imageType: QuickTaskImageType,
        filePath: String
    ) {
        val isOnline: Boolean = isOnlineModeUseCase.execute()
        val typeSync: QuickTaskImageTypeSync = imageType.toSyncType()
        quickTasksSyncApi.saveImageFile(isOnline, objectId, typeSync, filePath)
    }

    /**
     * Exposes the same flag the other methods read. It is read fresh on each call, so it can
     * differ from the value an earlier operation used.
     */
    override suspend fun isOnlineMode(): Boolean = isOnlineModeUseCase.execute()
}
