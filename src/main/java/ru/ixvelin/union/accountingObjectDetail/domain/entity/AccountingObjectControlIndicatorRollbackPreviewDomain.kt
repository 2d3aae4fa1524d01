/*
 * Holds the last maintenance value and date plus the next maintenance value, all nullable.
 */
package ru.ixvelin.union.accountingObjectDetail.domain.entity

data class AccountingObjectControlIndicatorRollbackPreviewDomain(
    val lastMaintenanceValue: Double?,
    val lastMaintenanceDate: Long?,
    val nextMaintenanceValue: Double?
)
