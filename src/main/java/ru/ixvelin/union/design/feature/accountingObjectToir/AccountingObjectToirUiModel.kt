/*
 * Groups two indicator lists, a deviation count and maintenance data; maintenance defaults when
 * omitted.
 */
package ru.ixvelin.union.design.feature.accountingObjectToir

import androidx.compose.runtime.Immutable

/**
 * Lets Compose skip recomposition when an equal instance is passed.
 */
@Immutable
data class AccountingObjectToirUiModel(
    val operatingTimeCounters: List<ToirIndicatorUiModel>,
    val controlIndicators: List<ToirIndicatorUiModel>,
    val deviationCount: Int,
    val maintenance: ToirMaintenanceUiModel = ToirMaintenanceUiModel()
)
