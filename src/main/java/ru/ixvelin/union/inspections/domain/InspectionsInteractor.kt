/*
 * Coordinates the inspection use cases. Most calls pass straight through to InspectionsRepository.
 * Two methods add their own logic. saveInspection validates the draft before it is stored, and
 * fills in the author for new inspections from AuthMainInteractor. identifyAccountingObjects turns
 * scanned codes into accounting object options through IdentifyInteractor. The duplicate checks
 * throw InspectionValidationException and run on record lists the caller already holds.
 */
package ru.ixvelin.union.inspections.domain

import reader.ReadMode
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.identify.domain.IdentifyInteractor
import ru.ixvelin.union.inspections.domain.dependencies.InspectionsRepository

class InspectionsInteractor(
    private val inspectionsRepository: InspectionsRepository,
    private val authMainInteractor: AuthMainInteractor,
    private val identifyInteractor: IdentifyInteractor
) {

    suspend fun getInspections(
        offset: Long,
        limit: Long,
        sorting: InspectionSorting
    ): List<InspectionDomain> {
        // The sorting enum is sent as its onlineValue, not as the enum itself.
        return inspectionsRepository.getInspections(offset, limit, sorting.onlineValue)
    }

    suspend fun getInspectionStatusCounts(): Map<String, Long> {
        return inspectionsRepository.getInspectionStatusCounts()
    }

    suspend fun getInspection(id: String): InspectionDocumentDomain {
        return inspectionsRepository.getInspection(id)
    }

    suspend fun saveInspection(draft: InspectionDraftDomain): InspectionDocumentDomain {
        // Validation runs before any lookup, so an invalid draft throws without loading the user's
        // config or saving anything.
        validate(draft)
        // A draft without an existing inspection gets the current user as its author
        val normalizedDraft = if (draft.inspection != null) {
            draft
        } else {
            val myConfig = authMainInteractor.getMyConfig()
            // The employee is looked up only when the config has an employeeId. Without one, the
            // author is saved with a null employee.
            val employee = myConfig.employeeId?.let { inspectionsRepository.getEmployee(it) }
            draft.copy(
                author = InspectionAuthorDomain(
                    userId = myConfig.personId,
                    login = authMainInteractor.getLogin(),
                    employee = employee,
                ),
            )
        }
        return inspectionsRepository.saveInspection(normalizedDraft)
    }

    suspend fun assignExecutor(id: String, employeeId: String): InspectionDocumentDomain {
        return inspectionsRepository.assignExecutor(id, employeeId)
    }

    suspend fun startInspection(id: String): InspectionDocumentDomain {
        return inspectionsRepository.startInspection(id)
    }

    suspend fun completeInspection(id: String): InspectionDocumentDomain {
        return inspectionsRepository.completeInspection(id)
    }

    suspend fun reverseInspection(id: String): InspectionDocumentDomain {
        return inspectionsRepository.reverseInspection(id)
    }

    suspend fun getIndicators(recordId: String): List<InspectionIndicatorRecordDomain> {
        return inspectionsRepository.getIndicators(recordId)
    }

    suspend fun updateIndicator(id: String, value: Double?): InspectionIndicatorRecordDomain {
        return inspectionsRepository.updateIndicator(id, value)
    }

    suspend fun getEmployees(searchQuery: String): List<InspectionEmployeeDomain> {
        return inspectionsRepository.getEmployees(searchQuery)
    }

    suspend fun getAccountingObjectOptions(searchQuery: String): List<InspectionAccountingObjectOptionDomain> {
        return inspectionsRepository.getAccountingObjectOptions(searchQuery)
    }

    suspend fun identifyAccountingObjects(
        readMode: ReadMode,
        scanData: List<String>,
    ): List<InspectionAccountingObjectOptionDomain> {
        // Blank entries are dropped and repeats are merged, keeping first-seen order. For example,
        // ["A", "", "A", "B"] becomes ["A", "B"]. An empty result returns at once, without calling
        // IdentifyInteractor.
        val epcData = scanData.filter { it.isNotBlank() }.distinct()
        if (epcData.isEmpty()) return emptyList()

        val accountingObjects = when (readMode) {
            // RFID tags go out as one batch in a single call, and a null result is treated as no
            // matches.
            ReadMode.RFID -> identifyInteractor.handleNewRfids(epcData).accountingObjects.orEmpty()
            // Each barcode is resolved in its own call, and only the first matching object is
            // kept. Codes that match nothing are dropped.
            ReadMode.BARCODE, ReadMode.BARCODE_CAMERA -> epcData.mapNotNull { epc ->
                identifyInteractor.handleNewBarcode(epc, null).accountingObjects?.firstOrNull()
            }
            ReadMode.SN -> epcData.mapNotNull { epc ->
                identifyInteractor.handleNewSerialNumber(epc, null).accountingObjects?.firstOrNull()
            }
            // With no read mode, nothing is identified even if codes were scanned.
            ReadMode.NONE -> emptyList()
        }

        // Different codes can resolve to the same object, so results are deduplicated by id and
        // the first occurrence is kept.
        return accountingObjects
            .distinctBy { it.id }
            .map { it.toInspectionOption() }
    }

    suspend fun getLocationOptions(searchQuery: String): List<InspectionLocationOptionDomain> {
        return inspectionsRepository.getLocationOptions(searchQuery)
    }

    fun validateAccountingObjectDuplicate(
        records: List<InspectionAccountingObjectRecordDomain>,
        accountingObjectId: String,
    ) {
        // Records marked deleted are ignored, so an object that was removed can be added again.
        if (records.any { !it.deleted && it.accountingObjectId == accountingObjectId }) {
            throw InspectionValidationException(InspectionValidationError.DUPLICATE_ACCOUNTING_OBJECT)
        }
    }

    fun validateLocationDuplicate(
        records: List<InspectionLocationRecordDomain>,
        locationId: String,
    ) {
        // Deleted location records are skipped here too, the same way as for accounting objects.
        if (records.any { !it.deleted && it.locationId == locationId }) {
            throw InspectionValidationException(InspectionValidationError.DUPLICATE_LOCATION)
        }
    }

    private fun validate(draft: InspectionDraftDomain) {
        // The checks run in order and the first match wins. For example, a blank name together
        // with a missing end date reports NAME_REQUIRED.
        val error = when {
            draft.name.isBlank() -> InspectionValidationError.NAME_REQUIRED
            draft.plannedStartDate != null && draft.plannedEndDate == null -> InspectionValidationError.PLANNED_END_REQUIRED
            draft.plannedStartDate == null && draft.plannedEndDate != null -> InspectionValidationError.PLANNED_START_REQUIRED
            // The comparison is strictly less-than, so an end date equal to the start date passes.
            draft.plannedStartDate != null &&
                draft.plannedEndDate != null &&
                draft.plannedEndDate < draft.plannedStartDate -> InspectionValidationError.PLANNED_END_BEFORE_START
            else -> null
        }
        if (error != null) {
            throw InspectionValidationException(error)
        }
    }
}
