/*
 * Describes one indicator record whose unit, value, delta and status fields are all nullable, so
 * readers must handle missing values.
 */
package ru.ixvelin.union.inspections.domain

data class InspectionIndicatorRecordDomain(
    val id: String,
    val name: String,
    val unit: String?,
    val value: Double?,
    val delta: Double?,
    val statusId: String?,
    val statusName: String?,
)
