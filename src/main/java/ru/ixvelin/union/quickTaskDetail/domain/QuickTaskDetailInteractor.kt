/*
 * Backs the quick-task detail screen: it finds accounting objects by barcode, serial number or
 * RFID, resets one parameter, moves a task through edit, assign, start, reject, complete and
 * close, and loads task images as local files. Every public method runs on the IO dispatcher.
 * Calls that change state send the current login as the updating user, or an empty string when
 * there is none. They then copy locationName and photoPaths from the caller's task onto the
 * repository's result. A null result from the repository is returned as null.
 */
package ru.ixvelin.union.quickTaskDetail.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.image.domain.ImageInteractor
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.quickTasks.domain.QuickTaskDomain
import ru.ixvelin.union.quickTasks.domain.QuickTaskPriority
import ru.ixvelin.union.quickTasks.domain.QuickTaskStatus

class QuickTaskDetailInteractor(
    private val coreDispatchers: CoreDispatchers,
    private val accountingObjectRepository: AccountingObjectRepository,
    private val quickTaskDetailRepository: QuickTaskDetailRepository,
    private val authMainInteractor: AuthMainInteractor,
    private val imageInteractor: ImageInteractor
) {

    suspend fun clearQuickTaskParams(
        params: List<ParamDomain>,
        param: ParamDomain
    ): List<ParamDomain> = withContext(coreDispatchers.io) {
        // Keying by type keeps only the last parameter of each type, in the order each type first
        // appears; rebuilding from values therefore drops duplicates.
        var newParams = params.associateBy(ParamDomain::type).toMutableMap()

        // If no parameter has this type, or toInitialState yields null, the caller's original list
        // comes back untouched. For example, [A, B] with a B-typed param gives [A, B0], where B0
        // is B's initial state.
        newParams[param.type]?.let {
            newParams[param.type] = it.toInitialState() ?: return@withContext params
        } ?: return@withContext params

        newParams.values.toList()
    }

    suspend fun handleNewAccountingObjectBarcode(
        barcode: String,
        isSerialNumber: Boolean,
    ): AccountingObjectDomain? =
        withContext(coreDispatchers.io) {
            // The flag decides which slot carries the scanned code, and the other slot is null, so
            // only one criterion is searched.
            if (isSerialNumber) accountingObjectRepository.getAccountingObjectsByBarcodeAndSerialNumber(
                null,
                barcode
            )
            else accountingObjectRepository.getAccountingObjectsByBarcodeAndSerialNumber(barcode, null)
        }

    suspend fun handleNewAccountingObjectRfid(rfid: String): AccountingObjectDomain? =
        withContext(coreDispatchers.io) {
            // Only the first match of the one-element RFID list is used; null when nothing
            // matches.
            accountingObjectRepository.getAccountingObjectsByRfids(listOf(rfid)).firstOrNull()
        }

    suspend fun updateQuickTaskDetail(
        task: QuickTaskDomain,
        params: List<ParamDomain>,
        accountingObject: AccountingObjectDomain?,
        comment: String?,
        priority: QuickTaskPriority? = task.priority,
        status: QuickTaskStatus = task.status
    ): QuickTaskDomain? = withContext(coreDispatchers.io) {
        // The TASK_STATUS parameter is rewritten from the chosen status, with the enum name as id
        // and its text as value, so it cannot disagree with the task's status field.
        val newParams = params.map { param ->
            if (param.type == ManualType.TASK_STATUS) param.copy(
                id = status.name,
                value = status.text
            )
            else param
        }

        val newTask = task.copy(
            accountingObject = accountingObject,
            comment = comment,
            status = status,
            params = newParams,
            priority = priority
        )

        val updatedTask = quickTaskDetailRepository.updateQuickTaskDetail(newTask)

        // The overlay comes from newTask, so locally known location and photo values survive the
        // round trip even if the repository's copy lacks them.
        updatedTask?.copy(
            locationName = newTask.locationName,
            photoPaths = newTask.photoPaths
        )
    }

    suspend fun assignExecutor(
        task: QuickTaskDomain,
        employeeId: String,
        priority: QuickTaskPriority
    ): QuickTaskDomain? = withContext(coreDispatchers.io) {
        // Priority travels as its id only, and the returned task carries whatever priority the
        // repository reports.
        val updatedTask = quickTaskDetailRepository.assignExecutor(
            taskId = task.id,
            employeeId = employeeId,
            priorityId = priority.id,
            userUpdated = authMainInteractor.getLogin().orEmpty()
        )
        updatedTask?.copy(
            locationName = task.locationName,
            photoPaths = task.photoPaths
        )
    }

    suspend fun startQuickTask(task: QuickTaskDomain): QuickTaskDomain? =
        withContext(coreDispatchers.io) {
            val updatedTask = quickTaskDetailRepository.startQuickTask(
                taskId = task.id,
                userUpdated = authMainInteractor.getLogin().orEmpty()
            )
            updatedTask?.copy(
                locationName = task.locationName,
                photoPaths = task.photoPaths
            )
        }

    suspend fun rejectQuickTask(
        task: QuickTaskDomain,
        reason: String
    ): QuickTaskDomain? =
        withContext(coreDispatchers.io) {
            val updatedTask = quickTaskDetailRepository.rejectQuickTask(
                taskId = task.id,
                reason = reason,
                userUpdated = authMainInteractor.getLogin().orEmpty()
            )
            updatedTask?.copy(
                locationName = task.locationName,
                photoPaths = task.photoPaths
            )
        }

    suspend fun resetRejection(
        task: QuickTaskDomain
    ): QuickTaskDomain? =
        withContext(coreDispatchers.io) {
            val updatedTask = quickTaskDetailRepository.resetRejection(
                taskId = task.id,
                userUpdated = authMainInteractor.getLogin().orEmpty()
            )
            // The rejection reason is cleared locally, so the screen stops showing it without
            // another fetch.
            updatedTask?.copy(
                locationName = task.locationName,
                photoPaths = task.photoPaths,
                reason = null
            )
        }

    suspend fun completeWithoutRoutineTask(
        task: QuickTaskDomain,
        comment: String?,
        photoPaths: List<String>
    ): QuickTaskDomain? =
        withContext(coreDispatchers.io) {
            // Photos are saved one by one as AFTER images before the completion call. If a save
            // throws, completion is never sent.
            photoPaths.forEach { filePath ->
                quickTaskDetailRepository.saveImageFile(
                    objectId = task.id,
                    imageType = QuickTaskImageType.AFTER,
                    filePath = filePath
                )
            }

            val updatedTask = quickTaskDetailRepository.completeWithoutRoutineTask(
                taskId = task.id,
                comment = comment.orEmpty(),
                userUpdated = authMainInteractor.getLogin().orEmpty()
            )
            // The repository received an empty string for a null comment, but the local copy keeps
            // the original value, so null stays null here.
            updatedTask?.copy(
                locationName = task.locationName,
                photoPaths = task.photoPaths,
                completionComment = comment
            )
        }

    suspend fun resetCompletion(
        task: QuickTaskDomain
    ): QuickTaskDomain? =
        withContext(coreDispatchers.io) {
            val updatedTask = quickTaskDetailRepository.resetCompletion(
                taskId = task.id,
                userUpdated = authMainInteractor.getLogin().orEmpty()
            )
            // Undoing completion also drops the local completion comment, which mirrors the reset
            // of reason in resetRejection.
            updatedTask?.copy(
                locationName = task.locationName,
                photoPaths = task.photoPaths,
                completionComment = null
            )
        }

    suspend fun closeQuickTask(
        task: QuickTaskDomain
    ): QuickTaskDomain? =
        withContext(coreDispatchers.io) {
            val updatedTask = quickTaskDetailRepository.closeQuickTask(
                taskId = task.id,
                userUpdated = authMainInteractor.getLogin().orEmpty()
            )
            updatedTask?.copy(
                locationName = task.locationName,
                photoPaths = task.photoPaths
            )
        }

    suspend fun getImagePaths(
        objectId: String,
        imageType: QuickTaskImageType
    ): List<String> =
        withContext(coreDispatchers.io) {
            // Each listed name is fetched as bytes, and names with no bytes are skipped, so the
            // result can be shorter than the name list.
            val imageNames = quickTaskDetailRepository.getImageNames(objectId, imageType)
            buildList {
                imageNames.forEach { imageName ->
                    val bytes =
                        quickTaskDetailRepository.getImageFile(objectId, imageName, imageType)
                    if (bytes != null) {
                        // The local file name joins the object id, the image type name and the
                        // image name. For example, object 42, type AFTER and image a.jpg give
                        // "42-AFTER-a.jpg".
                        val file = imageInteractor.saveImage("$objectId-${imageType.name}-$imageName", bytes)
                        add(file.absolutePath)
                    }
                }
            }
        }

    suspend fun isEnabledTMC(): Boolean =
        withContext(coreDispatchers.io) {
            // The enabled flag is exactly the repository's online-mode state, read on the IO
            // dispatcher.
            quickTaskDetailRepository.isOnlineMode()
        }
}
