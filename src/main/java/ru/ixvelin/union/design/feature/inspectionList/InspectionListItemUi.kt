/*
 * Immutable UI model for one inspection row: its id, code, name and dates as strings, a status
 * text and style, an overdue flag, and paired total and verified or filled counters.
 */
package ru.ixvelin.union.design.feature.inspectionList

/**
 * As a data class, equality and copy cover every field listed here.
 */
data class InspectionListItemUi(
    val id: String,
    val code: String,
    val plannedStartMetadata: String,
    val name: String,
    val statusText: String,
    val statusStyle: InspectionStatusStyle,
    val accountingObjectsCount: Long,
    val verifiedAccountingObjectsCount: Long,
    val locationsCount: Long,
    val verifiedLocationsCount: Long,
    val indicatorsCount: Long,
    val filledIndicatorsCount: Long,
    val repairRequestsCount: Long,
    val plannedStartDate: String,
    val plannedEndDate: String,
    val actualStartDate: String,
    val actualEndDate: String,
    val isOverdue: Boolean,
)
