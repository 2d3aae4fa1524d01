/*
 * Splits indicators into operating-time counters and control indicators, and builds maintenance
 * with no arguments when it is omitted.
 */
package ru.ixvelin.union.accountingObjectDetail.domain.entity

data class AccountingObjectControlIndicatorsDomain(
    val operatingTimeCounters: List<AccountingObjectControlIndicatorDomain>,
    val controlIndicators: List<AccountingObjectControlIndicatorDomain>,
    val maintenance: AccountingObjectMaintenanceDomain = AccountingObjectMaintenanceDomain()
)
