/*
 * Immutable display values for the last and next planned maintenance, each nullable and null by
 * default.
 */
package ru.ixvelin.union.design.feature.accountingObjectToir

data class ToirMaintenanceUiModel(
    val lastPlannedDate: String? = null,
    val lastPlannedValue: String? = null,
    val nextPlannedDate: String? = null,
    val nextPlannedValue: String? = null,
)
