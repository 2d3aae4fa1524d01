/*
 * Holds the form for resetting one control indicator: entered value and comment, fetched preview,
 * validation error, and loading and saving flags.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorResetPreviewDomain

/**
 * Defaults start with no preview, no error and both flags off; the store updates it by copying.
 */
data class ControlIndicatorMaintenanceResetState(
    val indicatorId: String,
    val checkDate: Long,
    val value: String,
    val comment: String = "",
    val preview: AccountingObjectControlIndicatorResetPreviewDomain? = null,
    val validationError: String? = null,
    val isPreviewLoading: Boolean = false,
    val isSaving: Boolean = false,
)
