/*
 * Holds one selectable location: its id, display name and location type id.
 */
package ru.ixvelin.union.inspections.domain

data class InspectionLocationOptionDomain(
    val id: String,
    val name: String,
    val locationTypeId: String,
)
