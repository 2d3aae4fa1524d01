/*
 * Holds the state of a reset form for one indicator: check date, entered value, unit and comment,
 * plus preview strings, a validation error and loading and saving flags.
 */
package ru.ixvelin.union.design.feature.accountingObjectToir

/**
 * No field has a default, so every construction must pass all twelve values; a null preview or
 * validationError means that value is absent.
 */
data class ToirMaintenanceResetUiModel(
    val indicatorId: String,
    val checkDate: Long,
    val value: String,
    val unit: String?,
    val comment: String,
    val previousMaintenance: String?,
    val previewLastMaintenance: String?,
    val previewNextMaintenance: String?,
    val previewServiceInterval: String?,
    val validationError: String?,
    val isPreviewLoading: Boolean,
    val isSaving: Boolean,
)
