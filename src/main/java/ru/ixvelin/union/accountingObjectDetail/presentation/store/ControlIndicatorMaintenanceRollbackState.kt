/*
 * Immutable state for one control indicator's rollback: its id, an optional reset date and value,
 * an optional preview, and two progress flags.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorRollbackPreviewDomain

/**
 * Only the id, date and value must be given; the preview starts null and both flags start false.
 */
data class ControlIndicatorMaintenanceRollbackState(
    val indicatorId: String,
    val resetDate: Long?,
    val resetValue: Double?,
    val preview: AccountingObjectControlIndicatorRollbackPreviewDomain? = null,
    val isPreviewLoading: Boolean = false,
    val isSaving: Boolean = false,
)
