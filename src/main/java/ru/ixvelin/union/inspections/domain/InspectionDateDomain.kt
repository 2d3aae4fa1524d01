/*
 * Pairs a date's text with its epoch milliseconds, which may be null.
 */
package ru.ixvelin.union.inspections.domain

data class InspectionDateDomain(
    val value: String,
    val epochMillis: Long?,
)
