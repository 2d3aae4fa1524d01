/*
 * Holds draft data for an inspection, where the inspection, author, executor and both planned
 * dates may be null, and author and executor default to null.
 */
package ru.ixvelin.union.inspections.domain

data class InspectionDraftDomain(
    val inspection: InspectionDomain?,
    val author: InspectionAuthorDomain? = null,
    val executor: InspectionEmployeeDomain? = null,
    val name: String,
    val plannedStartDate: Long?,
    val plannedEndDate: Long?,
    val accountingObjectRecords: List<InspectionAccountingObjectRecordDomain>,
    val locationRecords: List<InspectionLocationRecordDomain>,
)
