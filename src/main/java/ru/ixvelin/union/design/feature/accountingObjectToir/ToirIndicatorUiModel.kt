/*
 * Immutable display state for one indicator: its text value and optional numeric value, unit,
 * norm, bounds, date and status, plus maintenance fields.
 */
package ru.ixvelin.union.design.feature.accountingObjectToir

/**
 * Every field after isCounter has a default, so callers may leave out maintenance and history
 * data; history then starts empty, collapsed, not loading and not loaded.
 */
data class ToirIndicatorUiModel(
    val id: String,
    val name: String,
    val value: String,
    val numericValue: Double?,
    val unit: String?,
    val norm: String?,
    val minValue: Double?,
    val maxValue: Double?,
    val date: String?,
    val status: ToirIndicatorStatusUi,
    val isCounter: Boolean,
    val progress: Float? = null,
    val lastMaintenance: String? = null,
    val remaining: String? = null,
    val isMaintenanceOverdue: Boolean = false,
    val nextMaintenance: String? = null,
    val history: List<ToirHistoryUiModel> = emptyList(),
    val isHistoryExpanded: Boolean = false,
    val isHistoryLoading: Boolean = false,
    val isHistoryLoaded: Boolean = false,
)
