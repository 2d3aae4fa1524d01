/*
 * Drives a routine task's lifecycle. It starts, completes and rolls back tasks, starts and ends
 * checklist points, checks scanned identifiers against an accounting object, and saves or reads
 * before and after photos. Each method switches to Dispatchers.IO and builds a changed copy of the
 * entity with copy(). Writing methods hand that copy to RoutineTasksRepository and return it, so
 * the caller holds exactly what was stored. changeChecklistStatus and getCheckList return stamped
 * copies without writing them. The class keeps no mutable state of its own; the login comes from
 * AuthMainInteractor on every call.
 */
package ru.ixvelin.union.routineTaskDetail.domain

import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.ImageType
import com.example.union_sync_api.entity.RoutineTaskChecklistPointEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.image.domain.ImageDomain
import ru.ixvelin.union.routineTasks.data.RoutineTasksRepository

/**
 * Status ids set here are "IN_PROGRESS", "COMPLETED" and "CREATED". Each write stamps userUpdated
 * and dateUpdate with the current login and time.
 */
class RoutineTaskInteractor(private val routineTasksRepository: RoutineTasksRepository, private val authMainInteractor: AuthMainInteractor, private val isOnlineModeUseCase: IsOnlineModeUseCase) {
    suspend fun startChecklist(checklist: RoutineTaskChecklistPointEntity): RoutineTaskChecklistPointEntity =
        withContext(Dispatchers.IO) {
            // Reopens the checklist: completed is reset and endDate cleared, so a checklist that was
            // ended can be started again. startDate and dateUpdate come from separate clock reads
            // and may differ by a millisecond.
            val checklistUpdate = checklist.copy(
                dateUpdate = System.currentTimeMillis(),
                userUpdated = authMainInteractor.getLogin(),
                completed = false,
                startDate = System.currentTimeMillis(),
                endDate = null,
            )
            routineTasksRepository.updateChecklist(checklistUpdate)
            return@withContext checklistUpdate
        }

    suspend fun endChecklist(checklist: RoutineTaskChecklistPointEntity): RoutineTaskChecklistPointEntity =
        withContext(Dispatchers.IO) {
            // Marks the checklist done and stamps endDate. startDate is kept from the input, so a
            // checklist opened by startChecklist keeps its start time.
            val checklistUpdate = checklist.copy(
                dateUpdate = System.currentTimeMillis(),
                userUpdated = authMainInteractor.getLogin(),
                completed = true,
                endDate = System.currentTimeMillis(),
            )
            routineTasksRepository.updateChecklist(checklistUpdate)
            return@withContext checklistUpdate
        }

    suspend fun startRoutineTask(task: RoutineTaskDomain): RoutineTaskDomain =
        withContext(Dispatchers.IO) {
            // An already started task is not written to the repository again, and its
            // startDate is kept. Only the returned copy gets a fresh author and date.
            if (task.statusId == "IN_PROGRESS") {
                return@withContext task.copy(
                    userUpdated = authMainInteractor.getLogin(),
                    dateUpdate = System.currentTimeMillis(),
                    statusId = "IN_PROGRESS",
                )
            } else {
                val updatedTask = task.copy(
                    userUpdated = authMainInteractor.getLogin(),
                    dateUpdate = System.currentTimeMillis(),
                    statusId = "IN_PROGRESS",
                    startDate = System.currentTimeMillis(),
                )
                routineTasksRepository.startRoutineTask(updatedTask)
                return@withContext updatedTask
            }
        }

    suspend fun completeRoutineTask(task: RoutineTaskDomain): RoutineTaskDomain =
        withContext(Dispatchers.IO) {
            // executionDate records when the task was finished. startDate is left as it was.
            val updatedTask = task.copy(
                userUpdated = authMainInteractor.getLogin(),
                dateUpdate = System.currentTimeMillis(),
                statusId = "COMPLETED",
                executionDate = System.currentTimeMillis(),
            )
            routineTasksRepository.completeRoutineTask(task = updatedTask)
            return@withContext updatedTask
        }

    suspend fun rollbackRoutineTask(task: RoutineTaskDomain): RoutineTaskDomain =
        withContext(Dispatchers.IO) {
            // Moves the task back to "CREATED". startDate and executionDate are kept from the
            // input, so a rolled-back task may still carry an earlier start time.
            val updatedTask = task.copy(
                userUpdated = authMainInteractor.getLogin(),
                dateUpdate = System.currentTimeMillis(),
                statusId = "CREATED",
            )
            routineTasksRepository.rollbackRoutineTask(task = updatedTask)
            return@withContext updatedTask
        }

    suspend fun changeChecklistStatus(
        enum: EnumSyncEntity?,
        checklist: RoutineTaskChecklistPointEntity?,
    ): RoutineTaskChecklistPointEntity? =
        withContext(Dispatchers.IO) {
            // Builds the updated checklist without persisting it. A null checklist gives null, and
            // a null enum clears the status.
            return@withContext checklist?.copy(
                userUpdated = authMainInteractor.getLogin(),
                dateUpdate = System.currentTimeMillis(),
                endDate = System.currentTimeMillis(),
                status = enum,
            )
        }

    /**
     * A null result from the repository becomes an empty list, so callers never see null.
     */
    suspend fun getChecklistStatuses(): List<EnumSyncEntity> =
        withContext(Dispatchers.IO) { return@withContext routineTasksRepository.getChecklistStatuses().orEmpty() }

    suspend fun getCheckList(taskId: String, page: Long?): RoutineTaskChecklistPointEntity? =
        withContext(Dispatchers.IO) {
            val checklist = routineTasksRepository.getCheckList(taskId, page)
            // Every load stamps a fresh startDate and author onto the returned copy. The
            // repository is not written here, so the stored checklist changes only through the
            // update methods.
            return@withContext checklist?.copy(userUpdated = authMainInteractor.getLogin(),
                dateUpdate = System.currentTimeMillis(),
                startDate = System.currentTimeMillis(),)
        }

    suspend fun handleRfid(rfids: List<String>, accountingObject: AccountingObjectDomain?): AccountingObjectDomain? = withContext(Dispatchers.IO) {
        // The list of strings holds no nulls, so a null accountingObject or a null rfidValue never
        // matches and the result is null. Example: rfids ["A1","B2"] with rfidValue "B2" returns
        // the object.
        return@withContext if (rfids.contains(accountingObject?.rfidValue)) {
            accountingObject
        } else null
    }

    suspend fun handleNFC(nfcData: String, accountingObject: AccountingObjectDomain?): AccountingObjectDomain? = withContext(Dispatchers.IO) {
        // The match is exact and case-sensitive, unlike serial and barcode. If accountingObject is
        // null, null == nfcData is false, so the result is null.
        return@withContext if (accountingObject?.nfc == nfcData) {
            accountingObject
        } else null
    }

    suspend fun handleNewSerialNumber(serialNumber: String, accountingObject: AccountingObjectDomain?): AccountingObjectDomain? = withContext(Dispatchers.IO) {

        // The match ignores case, so factoryNumber "SN-7a" matches a scanned "sn-7A". A null
        // object or a null factoryNumber makes the left side null, which never equals the scanned
        // string.
        return@withContext if (accountingObject?.factoryNumber?.lowercase() == serialNumber.lowercase()) {
            accountingObject
        } else null
    }

    suspend fun handleNewBarcode(barcode: String, accountingObject: AccountingObjectDomain?): AccountingObjectDomain? = withContext(
        Dispatchers.IO) {
        // Same case-insensitive rule as the serial number. A null barcodeValue never matches.
        return@withContext if (accountingObject?.barcodeValue?.lowercase() == barcode.lowercase()) {
            accountingObject
        } else null
    }

    suspend fun saveImage(
        route: RoutineTaskElement?,
        task: RoutineTaskDomain,
        imageDomain: ImageDomain,
    ) = withContext(Dispatchers.IO) {
        // Offline: flag the task as having attached files
        if (!isOnlineModeUseCase.execute() && (task.hasFile != true || task.hasFile == null)) {
            // This copy shadows task only inside the if block. It is stored through
            // updateRoutineTask, and saveImages further down receives the original parameter.
            val task = task.copy(
                userUpdated = authMainInteractor.getLogin(),
                dateUpdate = System.currentTimeMillis(),
                hasFile = true,
            )
            routineTasksRepository.updateRoutineTask(task)
        }
        // Routes other than the two photo routes return Unit. A missing imageFile saves nothing either.
        val type = when (route) {
            RoutineTaskElement.PHOTO_BEFORE -> ImageType.BEFORE
            RoutineTaskElement.PHOTO_AFTER -> ImageType.AFTER
            else -> return@withContext
        }
        val fileName = imageDomain.imageFile ?: return@withContext
        // The task passed here is the caller's instance, so any hasFile change made above is not
        // reflected in it.
        routineTasksRepository.saveImages(
            task,
            type,
            fileName,
        )
    }

    suspend fun getImages(routineTaskId: String, route: RoutineTaskElement?): List<ImageDomain> =
        withContext(Dispatchers.IO) {
            // Only the two photo routes read from the repository. Any other route, or null, gives
            // an empty list without touching storage.
            return@withContext when (route) {
                RoutineTaskElement.PHOTO_BEFORE -> routineTasksRepository.getImages(routineTaskId, ImageType.BEFORE).orEmpty()
                RoutineTaskElement.PHOTO_AFTER -> routineTasksRepository.getImages(routineTaskId, ImageType.AFTER).orEmpty()
                else -> listOf()
            }

        }

    suspend fun deleteLastRoute(listRouts: List<RoutineTaskElement>): List<RoutineTaskElement> =
        withContext(Dispatchers.IO) {
            // Works on a copy, so the caller's list is unchanged. Example: [A, B, C] gives [A, B].
            // An empty list stays empty instead of throwing.
            return@withContext listRouts.toMutableList().apply { this.removeLastOrNull() }
        }

    suspend fun identifierScanRequired() = withContext(Dispatchers.IO) {
        // Passes the repository's answer through unchanged; only the thread switch is added.
        return@withContext routineTasksRepository.identifierScanRequired()
    }

    suspend fun getEmployees(taskId: String) = withContext(Dispatchers.IO) {
        // Returns whatever the repository gives for this task id, with no filtering or stamping.
        return@withContext routineTasksRepository.getEmployees(taskId)
    }
}
