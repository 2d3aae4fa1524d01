/*
 * Last and next planned maintenance dates and values plus a unit; every field defaults to null.
 */
package ru.ixvelin.union.accountingObjectDetail.domain.entity

data class AccountingObjectMaintenanceDomain(
    val lastPlannedDate: Long? = null,
    val lastPlannedValue: Double? = null,
    val nextPlannedDate: Long? = null,
    val nextPlannedValue: Double? = null,
    val unit: String? = null
)
