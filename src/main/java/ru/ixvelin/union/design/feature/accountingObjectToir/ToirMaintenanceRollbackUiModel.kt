/*
 * Immutable state for one indicator's rollback view, with nullable display strings for reset and
 * maintenance values, plus confirm, preview-loading and saving flags.
 */
package ru.ixvelin.union.design.feature.accountingObjectToir

data class ToirMaintenanceRollbackUiModel(
    val indicatorId: String,
    val resetDate: String?,
    val resetValue: String?,
    val unit: String?,
    val previousMaintenance: String?,
    val previousMaintenanceDate: String?,
    val nextMaintenance: String?,
    val canConfirm: Boolean,
    val isPreviewLoading: Boolean,
    val isSaving: Boolean,
)
