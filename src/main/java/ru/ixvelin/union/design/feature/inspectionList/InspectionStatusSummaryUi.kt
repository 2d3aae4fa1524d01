/*
 * Status label and style paired with a Long count for display.
 */
package ru.ixvelin.union.design.feature.inspectionList

data class InspectionStatusSummaryUi(
    val statusText: String,
    val count: Long,
    val style: InspectionStatusStyle,
)
