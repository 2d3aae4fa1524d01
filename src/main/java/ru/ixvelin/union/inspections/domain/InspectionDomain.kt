/*
 * Holds one inspection in domain form: its identity, audit data, organisational and executor
 * references, planned and actual dates, and record counters. Only id, deleted, name and status are
 * non-null. The four computed properties turn the date objects into epoch milliseconds.
 */
package ru.ixvelin.union.inspections.domain

data class InspectionDomain(
    val id: String,
    val deleted: Boolean,
    val version: Int?,
    val dateInsert: String?,
    val dateUpdate: String?,
    val catalogItemName: String?,
    val code: String?,
    val userInserted: String?,
    val userUpdated: String?,
    val name: String,
    val inspectionStatusId: String?,
    val status: InspectionStatus,
    val balanceUnitId: String?,
    val balanceUnitName: String?,
    val structuralUnitId: String?,
    val structuralUnitName: String?,
    val executorId: String?,
    val executorName: String?,
    val executorBalanceUnitId: String?,
    val executorStructuralUnitId: String?,
    val plannedStart: InspectionDateDomain?,
    val plannedEnd: InspectionDateDomain?,
    val actualStart: InspectionDateDomain?,
    val actualEnd: InspectionDateDomain?,
    val accountingObjectRecordsCount: Long?,
    val verifiedAccountingObjectRecordsCount: Long?,
    val locationRecordsCount: Long?,
    val verifiedLocationRecordsCount: Long?,
    val accountingObjectIndicatorRecordsCount: Long?,
    val filledAccountingObjectIndicatorRecordsCount: Long?,
    val nomenclatureApplicationsCount: Long?
) {
    /**
     * Recomputed on each read from plannedStart, so a copy() with a new plannedStart also updates
     * this value; it is null when plannedStart is null.
     */
    val plannedStartDate: Long?
        get() = plannedStart?.epochMillis

    val plannedEndDate: Long?
        get() = plannedEnd?.epochMillis

    /**
     * startDate and endDate come from the actual dates, not the planned ones.
     */
    val startDate: Long?
        get() = actualStart?.epochMillis

    val endDate: Long?
        get() = actualEnd?.epochMillis
}
