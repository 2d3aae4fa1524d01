/*
 * Display data for one repair request list entry. If omitted, severityStyle defaults to WARNING
 * and viewed defaults to true. The nullable fields may be absent.
 */
package ru.ixvelin.union.design.feature.repairRequestList

data class RepairRequestListItemUi(
    val id: String,
    val number: String,
    val createdAt: String,
    val statusText: String,
    val statusStyle: RepairRequestStatusStyle,
    val severity: String?,
    val severityStyle: RepairRequestSeverityStyle = RepairRequestSeverityStyle.WARNING,
    val accountingObject: String?,
    val location: String?,
    val executor: String?,
    val viewed: Boolean = true,
)
