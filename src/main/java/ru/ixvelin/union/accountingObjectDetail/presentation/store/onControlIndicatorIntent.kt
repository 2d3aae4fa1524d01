/*
 * Routes each control-indicator intent of the detail store to state results and interactor calls.
 * The handler reads the state once at entry and joins operating-time counters and control
 * indicators into one list for lookups by id. Every branch then works only through the executor:
 * it dispatches Result values, publishes error labels or reloads the list. The editor, the
 * maintenance reset and the rollback each have their own state slot. The reset and rollback slots
 * are cleared by dispatching null after their confirmation, and OnDismissed clears all three.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import java.math.BigDecimal
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore.Intent.ControlIndicator
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStoreFactory.Result

/** The TOIR tab's intents: history, a value read off the object, a maintenance reset and its rollback. */
internal suspend fun AccountingObjectDetailStoreFactory.onControlIndicatorIntent(
    intent: ControlIndicator,
    executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
    getState: () -> AccountingObjectDetailStore.State,
) {
    // The snapshot is taken once, so a branch that dispatches and then keeps working still reads
    // this earlier state, not the one it just produced.
    val state = getState()
    // Counters come first, so if an id were in both lists, the firstOrNull lookups below would
    // pick the counter.
    val indicators = state.controlIndicators.operatingTimeCounters + state.controlIndicators.controlIndicators
    when (intent) {
        is ControlIndicator.OnLoadMore -> executor.loadControlIndicators(getState, reset = false, type = intent.type)
        is ControlIndicator.OnHistoryClicked -> {
            // An unknown id ends the intent quietly, with nothing dispatched.
            val indicator = indicators.firstOrNull { it.id == intent.indicatorId } ?: return
            // The click toggles: an expanded history collapses and a collapsed one expands.
            val expand = !indicator.isHistoryExpanded
            // Loading is flagged only when expanding a history that was never loaded. For example,
            // expand = true with isHistoryLoaded = false gives isHistoryLoading = true, while
            // collapsing always clears the flag.
            executor.dispatch(Result.ControlIndicators(state.controlIndicators.mapIndicator(indicator.id) {
                it.copy(isHistoryExpanded = expand, isHistoryLoading = expand && !it.isHistoryLoaded)
            }))
            // The fetch starts only after the loading flag is dispatched, and never for an already
            // loaded history, so expanding it again does not fetch again.
            if (expand && !indicator.isHistoryLoaded) LoadControlIndicatorHistory(this, indicator.id, executor, getState)
        }
        is ControlIndicator.OnEditClicked -> executor.dispatch(
            Result.ControlIndicatorEditor(intent.indicatorId, indicators.firstOrNull { it.id == intent.indicatorId }?.actualValue.toValueText())
        )
        is ControlIndicator.OnValueChanged -> executor.dispatch(Result.ControlIndicatorEditor(state.controlIndicatorEditorId, intent.value))
        // Saving needs an open editor; without an editor id the intent does nothing.
        ControlIndicator.OnSaveClicked -> {
            val id = state.controlIndicatorEditorId ?: return
            // An entry that doesn't parse, such as "12a" or a blank field, publishes an error
            // label and leaves the editor open with its text.
            val value = state.controlIndicatorEditorValue.toValue()
                ?: return executor.publish(AccountingObjectDetailStore.Label.Error(errorInteractor.getMessageByResId(R.string.control_indicator_invalid_value)))
            saveControlIndicatorAndReload(state, id, value, executor, getState)
        }
        is ControlIndicator.OnResetClicked -> previewReset(
            ControlIndicatorMaintenanceResetState(
                intent.indicatorId, System.currentTimeMillis(), indicators.firstOrNull { it.id == intent.indicatorId }?.actualValue.toValueText()
            ),
            executor, getState
        )
        is ControlIndicator.OnResetValueChanged -> previewReset(state.maintenanceReset?.copy(value = intent.value) ?: return, executor, getState)
        is ControlIndicator.OnResetCommentChanged ->
            executor.dispatch(Result.MaintenanceReset(state.maintenanceReset?.copy(comment = intent.comment)))
        // Confirming is ignored when no reset dialog is open or the entered value still has a
        // validation error.
        ControlIndicator.OnResetConfirmed -> {
            val reset = state.maintenanceReset?.takeIf { it.validationError == null } ?: return
            // The value is parsed again because the state keeps only the typed text.
            val value = reset.value.toValue() ?: return
            // The dialog is marked as saving before the interactor call and is cleared only after
            // that call returns.
            executor.dispatch(Result.MaintenanceReset(reset.copy(isSaving = true)))
            interactor.resetControlIndicator(reset.indicatorId, reset.checkDate, value, reset.comment)
            executor.dispatch(Result.MaintenanceReset(null))
            // reset = true reloads the list anew, unlike OnLoadMore's reset = false, so the
            // changed counter is shown.
            executor.loadControlIndicators(getState, reset = true)
        }
        is ControlIndicator.OnRollbackClicked -> {
            // The counter's latest maintenance, which the rollback cancels.
            val latest = interactor.getControlIndicatorHistory(intent.indicatorId).firstOrNull { it.changeTypeId == RESET_MANUAL }
            // The dialog opens at once with the latest manual reset's date and value and a preview
            // marked as loading. The date and value are null when the history holds no such entry.
            executor.dispatch(
                Result.MaintenanceRollback(
                    ControlIndicatorMaintenanceRollbackState(intent.indicatorId, latest?.changeDate, latest?.value, isPreviewLoading = true)
                )
            )
            openMaintenanceRollbackPreview(intent.indicatorId, executor, getState)
        }
        ControlIndicator.OnRollbackConfirmed -> {
            // The rollback goes ahead only if an earlier reset was found, meaning either its date
            // or its value is known.
            val rollback = state.maintenanceRollback?.takeIf { it.resetValue != null || it.resetDate != null } ?: return
            executor.dispatch(Result.MaintenanceRollback(rollback.copy(isSaving = true)))
            interactor.rollbackControlIndicatorReset(rollback.indicatorId)
            executor.dispatch(Result.MaintenanceRollback(null))
            executor.loadControlIndicators(getState, reset = true)
        }
        // Dismissal closes every dialog of the tab at once: the editor (null id, empty text), the
        // reset and the rollback.
        ControlIndicator.OnDismissed -> {
            executor.dispatch(Result.ControlIndicatorEditor(null, ""))
            executor.dispatch(Result.MaintenanceReset(null))
            executor.dispatch(Result.MaintenanceRollback(null))
        }
    }
}

/** The reset dialog with the entered value: why it can't be stored, or what it gives. */
private suspend fun AccountingObjectDetailStoreFactory.previewReset(
    reset: ControlIndicatorMaintenanceResetState,
    executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
    getState: () -> AccountingObjectDetailStore.State,
) {
    val value = reset.value.toValue()
    // Text that doesn't parse gets the invalid-value message. Otherwise the interactor checks the
    // value and returns a message id, or null when the reset is allowed.
    val error = if (value == null) R.string.control_indicator_invalid_value else interactor.checkControlIndicatorReset(reset.indicatorId, value)
    // value == null is checked again so that the smart cast makes value non-null in the else
    // branch.
    if (error != null || value == null) {
        // A rejected entry drops any earlier preview, so the dialog never shows a result computed
        // for a different value.
        executor.dispatch(Result.MaintenanceReset(reset.copy(validationError = error?.let(errorInteractor::getMessageByResId), preview = null)))
    } else {
        executor.dispatch(Result.MaintenanceReset(reset.copy(validationError = null, isPreviewLoading = true)))
        updateMaintenanceResetPreview(reset, value, executor, getState)
    }
}

/**
 * The change type used to find the latest manual reset in a counter's history.
 */
private const val RESET_MANUAL = "RESET_MANUAL"

/**
 * A comma is accepted as the decimal separator: " 12,5 " becomes 12.5, and blank or non-numeric
 * text gives null.
 */
internal fun String.toValue(): Double? = replace(',', '.').trim().toDoubleOrNull()

/**
 * Prints without an exponent or trailing zeros: 150.0 becomes "150" and 1.5E7 becomes "15000000",
 * while null becomes an empty string.
 */
internal fun Double?.toValueText(): String = this?.let { BigDecimal.valueOf(it).stripTrailingZeros().toPlainString() }.orEmpty()
