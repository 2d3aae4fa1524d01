/*
 * Holds a location linked to an inspection; id, version, inspectionId and locationTypeId may be
 * null, and deleted defaults to false.
 */
package ru.ixvelin.union.inspections.domain

data class InspectionLocationRecordDomain(
    val id: String?,
    val deleted: Boolean = false,
    val version: Int? = null,
    val inspectionId: String? = null,
    val locationId: String,
    val name: String,
    val locationTypeId: String?,
)
