/*
 * Holds one recorded change of an indicator: its date, value, minimum, comment and change type.
 */
package ru.ixvelin.union.accountingObjectDetail.domain.entity

data class AccountingObjectControlIndicatorHistoryDomain(
    val id: String,
    val changeDate: Long?,
    val value: Double?,
    val minValue: Double?,
    val comment: String?,
    val changeTypeId: String?,
    val changeTypeName: String?
)
