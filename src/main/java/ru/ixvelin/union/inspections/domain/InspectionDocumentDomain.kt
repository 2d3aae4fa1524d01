/*
 * Bundles one inspection with its accounting object records and location records into a single
 * immutable value.
 */
package ru.ixvelin.union.inspections.domain

data class InspectionDocumentDomain(
    val inspection: InspectionDomain,
    val accountingObjectRecords: List<InspectionAccountingObjectRecordDomain>,
    val locationRecords: List<InspectionLocationRecordDomain>,
)
