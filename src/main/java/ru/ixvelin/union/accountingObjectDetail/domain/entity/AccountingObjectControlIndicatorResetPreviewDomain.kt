/*
 * Groups the last and next maintenance values and the service interval, each possibly absent.
 */
package ru.ixvelin.union.accountingObjectDetail.domain.entity

data class AccountingObjectControlIndicatorResetPreviewDomain(
    val lastMaintenanceValue: Double?,
    val nextMaintenanceValue: Double?,
    val serviceInterval: Double?
)
