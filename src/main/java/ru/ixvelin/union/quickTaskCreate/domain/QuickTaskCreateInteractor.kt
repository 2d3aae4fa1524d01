/*
 * Gathers the data a quick-task creation flow needs and builds the new task record. Each method
 * switches to the io dispatcher before calling a repository or interactor. Severities come from
 * QuickTaskCreateRepository, and accounting objects are looked up by barcode or RFID. The creator
 * is resolved from the logged-in user's employee id and that employee's details. createQuickTask
 * then assembles a QuickTaskDomain with status CREATED, a random UUID and current timestamps, and
 * returns whatever the repository hands back.
 */
package ru.ixvelin.union.quickTaskCreate.domain

import com.pritatro.core.base.CoreDispatchers
import java.util.UUID
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.employeeDetail.domain.EmployeeDetailInteractor
import ru.ixvelin.union.quickTasks.domain.QuickTaskDomain
import ru.ixvelin.union.quickTasks.domain.QuickTaskStatus

class QuickTaskCreateInteractor(
    private val coreDispatchers: CoreDispatchers,
    private val quickTaskCreateRepository: QuickTaskCreateRepository,
    private val authMainInteractor: AuthMainInteractor,
    private val employeeDetailInteractor: EmployeeDetailInteractor,
    private val accountingObjectRepository: AccountingObjectRepository,
) {
    suspend fun getMalfunctionSeverities(): List<MalfunctionSeverityDomain> =
        withContext(coreDispatchers.io) {
            quickTaskCreateRepository.getMalfunctionSeverities()
        }

    suspend fun getAccountingObjectByBarcode(barcode: String): AccountingObjectDomain? =
        withContext(coreDispatchers.io) {
            // The serial number argument is passed as null, and the result is null when nothing
            // matches.
            accountingObjectRepository.getAccountingObjectsByBarcodeAndSerialNumber(barcode, null)
        }

    suspend fun getAccountingObjectByRfids(rfids: List<String>): AccountingObjectDomain? =
        withContext(coreDispatchers.io) {
            // When several objects match the tags, only the first in repository order is returned,
            // and an empty result gives null.
            accountingObjectRepository.getAccountingObjectsByRfids(rfids).firstOrNull()
        }

    suspend fun getCreator(): RepairRequestCreatorDomain = withContext(coreDispatchers.io) {
        // Without an employee id the detail lookup is skipped. Any exception from the lookup is
        // swallowed, so a creator is still built from the id alone, with empty names.
        val employeeId = authMainInteractor.getMyConfig().employeeId
        val employeeDetail = employeeId?.let {
            runCatching { employeeDetailInteractor.getEmployeeDetailForDocuments(it) }.getOrNull()
        }

        // The detail's id is preferred over the config's id. Each name takes its primary field if
        // it is not blank, then catalogItemName, then an empty string. For example, a blank
        // fullName with catalogItemName "A" gives "A", and with both missing it gives "".
        RepairRequestCreatorDomain(
            employeeId = employeeDetail?.id ?: employeeId,
            employeeName = employeeDetail?.fullName?.takeIf { it.isNotBlank() }
                ?: employeeDetail?.catalogItemName
                ?: "",
            organizationId = employeeDetail?.balanceUnitId,
            organizationName = employeeDetail?.balanceUnitDomain?.title?.takeIf { it.isNotBlank() }
                ?: employeeDetail?.balanceUnitDomain?.catalogItemName
                ?: "",
            departmentId = employeeDetail?.structuralId,
            departmentName = employeeDetail?.structuralDomain?.value?.takeIf { it.isNotBlank() }
                ?: employeeDetail?.structuralDomain?.catalogItemName
                ?: "",
        )
    }

    /**
     * hasFile is set exactly when at least one photo path is given.
     */
    suspend fun createQuickTask(
        creator: RepairRequestCreatorDomain,
        accountingObject: AccountingObjectDomain,
        place: RepairPlaceRowDomain,
        malfunctionSeverity: MalfunctionSeverityDomain?,
        comment: String,
        photoPaths: List<String>,
        baseRoutineTaskId: String?,
        baseRoutineTaskCode: String?,
        baseRoutineTaskCreationDate: Long?,
        baseInspectionId: String? = null,
    ): QuickTaskDomain = withContext(coreDispatchers.io) {
        // The code is the fixed prefix followed by the last six digits of the current millis, so
        // 1700000123456 gives the suffix "123456". The location id comes from the nested place,
        // while the displayed name is the row's full path. The creator's data is stored as params,
        // and viewed and reason start out null.
        quickTaskCreateRepository.createQuickTask(
            QuickTaskDomain(
                id = UUID.randomUUID().toString(),
                dateInsert = System.currentTimeMillis(),
                dateUpdate = System.currentTimeMillis(),
                code = "РМ-${System.currentTimeMillis().toString().takeLast(6)}",
                userInserted = authMainInteractor.getLogin(),
                userUpdated = authMainInteractor.getLogin(),
                accountingObject = accountingObject,
                comment = comment,
                creationDate = System.currentTimeMillis(),
                lastUpdateDate = System.currentTimeMillis(),
                status = QuickTaskStatus.CREATED,
                params = creator.toParams(),
                locationId = place.place.id,
                viewed = null,
                reason = null,
                hasFile = photoPaths.isNotEmpty(),
                baseRoutineTaskId = baseRoutineTaskId,
                baseRoutineTaskCode = baseRoutineTaskCode,
                baseRoutineTaskCreationDate = baseRoutineTaskCreationDate,
                locationName = place.fullPath,
                photoPaths = photoPaths,
                malfunctionSeverityId = malfunctionSeverity?.id,
                malfunctionSeverityName = malfunctionSeverity?.name,
                baseInspectionId = baseInspectionId,
            )
        )
    }
}
