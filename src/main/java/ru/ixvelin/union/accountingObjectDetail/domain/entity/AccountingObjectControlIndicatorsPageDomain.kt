/*
 * Holds one page of indicators for a single indicator type, plus a total count.
 */
package ru.ixvelin.union.accountingObjectDetail.domain.entity

data class AccountingObjectControlIndicatorsPageDomain(
    val controlIndicatorType: String,
    val indicators: List<AccountingObjectControlIndicatorDomain>,
    val total: Long
)
