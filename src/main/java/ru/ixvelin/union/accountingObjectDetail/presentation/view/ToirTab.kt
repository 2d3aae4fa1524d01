/*
 * Builds the TOIR tab's UI model from the detail store's state and turns every UI callback back
 * into a ControlIndicator intent. Operating-time counters and instantaneous indicators are mapped
 * by toUi, and the maintenance summary gets its own mapping. The optional editor, reset and
 * rollback dialogs are filled by looking up their indicator id in the combined list of both
 * groups. Small helpers attach units to numbers and format epoch milliseconds as dd.MM.yyyy dates.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import androidx.compose.runtime.Composable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectMaintenanceDomain
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore.Intent.ControlIndicator
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore.State
import ru.ixvelin.union.accountingObjectDetail.presentation.store.toValueText
import ru.ixvelin.union.design.feature.accountingObjectToir.AccountingObjectToirContent
import ru.ixvelin.union.design.feature.accountingObjectToir.AccountingObjectToirUiModel
import ru.ixvelin.union.design.feature.accountingObjectToir.ToirEditorUiModel
import ru.ixvelin.union.design.feature.accountingObjectToir.ToirHistoryUiModel
import ru.ixvelin.union.design.feature.accountingObjectToir.ToirIndicatorStatusUi
import ru.ixvelin.union.design.feature.accountingObjectToir.ToirIndicatorUiModel
import ru.ixvelin.union.design.feature.accountingObjectToir.ToirMaintenanceResetUiModel
import ru.ixvelin.union.design.feature.accountingObjectToir.ToirMaintenanceRollbackUiModel
import ru.ixvelin.union.design.feature.accountingObjectToir.ToirMaintenanceUiModel

/** The card's TOIR tab: the store's control indicators as the design's TOIR content shows them. */
@Composable
internal fun ToirTab(state: State, onIntent: (ControlIndicator) -> Unit) {
    val indicators = state.controlIndicators
    // Counters come first, then indicators. The combined list feeds the deviation count and the id
    // lookups, so the editor, reset and rollback can target either group.
    val all = indicators.operatingTimeCounters + indicators.controlIndicators
    // Totals are keyed by indicator type, and a missing total counts as 0. For example, a total of
    // 25 with 20 shown gives true, while an absent total gives false and hides "load more".
    fun hasMore(type: String, shown: Int) = (state.controlIndicatorTotals[type] ?: 0) > shown
    AccountingObjectToirContent(
        model = AccountingObjectToirUiModel(
            operatingTimeCounters = indicators.operatingTimeCounters.map { it.toUi() },
            controlIndicators = indicators.controlIndicators.map { it.toUi() },
            deviationCount = all.count { it.statusId == AccountingObjectControlIndicatorDomain.STATUS_DEVIATION },
            maintenance = indicators.maintenance.toUi()
        ),
        hasMoreCounters = hasMore(AccountingObjectControlIndicatorDomain.CUMULATIVE_TYPE, indicators.operatingTimeCounters.size),
        hasMoreIndicators = hasMore(AccountingObjectControlIndicatorDomain.INSTANTANEOUS_TYPE, indicators.controlIndicators.size),
        editor = all.firstOrNull { it.id == state.controlIndicatorEditorId }?.let {
            // The editor appears only when its id matches an indicator that is already loaded. A
            // null id or an unloaded indicator leaves editor null.
            ToirEditorUiModel(it.id, it.name, it.actualValue.toValueText(), it.actualValue, it.unit, it.norm(), it.minValue, it.maxValue, it.isOperatingTimeCounter())
        },
        editorValue = state.controlIndicatorEditorValue,
        reset = state.maintenanceReset?.let { reset ->
            val unit = all.firstOrNull { it.id == reset.indicatorId }?.unit
            // The unit comes from the loaded indicator and is null if that indicator is not in the
            // list, in which case values show bare. The entered value is previewed only once a
            // preview exists. trim drops the trailing space when there is no unit, so "120" with
            // no unit stays "120", while the unit "h" gives "120 h".
            ToirMaintenanceResetUiModel(
                reset.indicatorId, reset.checkDate, reset.value, unit, reset.comment,
                previousMaintenance = reset.preview?.lastMaintenanceValue.withUnit(unit),
                previewLastMaintenance = reset.preview?.let { reset.value }?.let { "$it ${unit.orEmpty()}".trim() },
                previewNextMaintenance = reset.preview?.nextMaintenanceValue.withUnit(unit),
                previewServiceInterval = reset.preview?.serviceInterval.withUnit(unit),
                validationError = reset.validationError, isPreviewLoading = reset.isPreviewLoading, isSaving = reset.isSaving
            )
        },
        rollback = state.maintenanceRollback?.let { rollback ->
            val unit = all.firstOrNull { it.id == rollback.indicatorId }?.unit
            // Confirmation needs either a reset date or a reset value, and no preview may be
            // loading. With both null, the button stays disabled.
            ToirMaintenanceRollbackUiModel(
                rollback.indicatorId, rollback.resetDate.toDateText(), rollback.resetValue.withUnit(unit), unit,
                previousMaintenance = rollback.preview?.lastMaintenanceValue.withUnit(unit),
                previousMaintenanceDate = rollback.preview?.lastMaintenanceDate.toDateText(),
                nextMaintenance = rollback.preview?.nextMaintenanceValue.withUnit(unit),
                canConfirm = (rollback.resetDate != null || rollback.resetValue != null) && !rollback.isPreviewLoading,
                isPreviewLoading = rollback.isPreviewLoading, isSaving = rollback.isSaving
            )
        },
        onLoadMore = { isCounter ->
            onIntent(ControlIndicator.OnLoadMore(if (isCounter) AccountingObjectControlIndicatorDomain.CUMULATIVE_TYPE else AccountingObjectControlIndicatorDomain.INSTANTANEOUS_TYPE))
        },
        onHistoryClick = { onIntent(ControlIndicator.OnHistoryClicked(it)) },
        onEditClick = { onIntent(ControlIndicator.OnEditClicked(it)) },
        onValueChange = { onIntent(ControlIndicator.OnValueChanged(it)) },
        onSave = { onIntent(ControlIndicator.OnSaveClicked) },
        onResetClick = { onIntent(ControlIndicator.OnResetClicked(it)) },
        onResetValueChange = { onIntent(ControlIndicator.OnResetValueChanged(it)) },
        onResetCommentChange = { onIntent(ControlIndicator.OnResetCommentChanged(it)) },
        onResetConfirm = { onIntent(ControlIndicator.OnResetConfirmed) },
        onRollbackClick = { onIntent(ControlIndicator.OnRollbackClicked(it)) },
        onRollbackConfirm = { onIntent(ControlIndicator.OnRollbackConfirmed) },
        onDismiss = { onIntent(ControlIndicator.OnDismissed) },
    )
}

private fun AccountingObjectControlIndicatorDomain.toUi(): ToirIndicatorUiModel {
    // Local copies let the null checks below smart-cast.
    val remaining = remainingUntilMaintenance
    // Progress is (interval − remaining) / interval, clamped to 0..1, and needs a positive
    // interval to avoid dividing by zero. With interval 1000 and remaining 250, progress is 0.75.
    // With remaining −100 it computes to 1.1, is clamped to 1, and the maintenance is marked
    // overdue. The next maintenance is actual plus remaining, for example 4750 + 250 = 5000.
    val interval = serviceInterval
    return ToirIndicatorUiModel(
        id = id, name = name, value = actualValue.toValueText(), numericValue = actualValue, unit = unit, norm = norm(),
        minValue = minValue, maxValue = maxValue, date = lastCheckDate.toDateText(),
        status = when (statusId) {
            // Any status id other than these two maps to UNKNOWN. Only DEVIATION is counted in
            // deviationCount.
            AccountingObjectControlIndicatorDomain.STATUS_NORMAL -> ToirIndicatorStatusUi.NORMAL
            AccountingObjectControlIndicatorDomain.STATUS_DEVIATION -> ToirIndicatorStatusUi.DEVIATION
            else -> ToirIndicatorStatusUi.UNKNOWN
        },
        isCounter = isOperatingTimeCounter(),
        progress = if (remaining != null && interval != null && interval > 0) ((interval - remaining) / interval).toFloat().coerceIn(0f, 1f) else null,
        remaining = remaining.withUnit(unit),
        isMaintenanceOverdue = remaining != null && remaining < 0,
        nextMaintenance = remaining?.let { left -> actualValue?.let { it + left } }.withUnit(unit),
        history = history.map {
            // When the change-type name is missing, its id is shown instead. Only entries whose
            // type id is exactly "RESET_MANUAL" offer a rollback.
            ToirHistoryUiModel(it.id, it.changeDate.toDateText(), it.value.toValueText(), it.changeTypeName ?: it.changeTypeId, it.comment,
                canRollback = it.changeTypeId == "RESET_MANUAL")
        },
        isHistoryExpanded = isHistoryExpanded, isHistoryLoading = isHistoryLoading, isHistoryLoaded = isHistoryLoaded,
    )
}

/**
 * Both planned values take the maintenance record's own unit, not an indicator's unit.
 */
private fun AccountingObjectMaintenanceDomain.toUi() = ToirMaintenanceUiModel(
    lastPlannedDate = lastPlannedDate.toDateText(),
    lastPlannedValue = lastPlannedValue.withUnit(unit),
    nextPlannedDate = nextPlannedDate.toDateText(),
    nextPlannedValue = nextPlannedValue.withUnit(unit),
)

/** The normal value, else the allowed range. */
private fun AccountingObjectControlIndicatorDomain.norm(): String? = normalValue?.toValueText()
    ?: if (minValue != null || maxValue != null) "${minValue.toValueText()}–${maxValue.toValueText()}" else null

/**
 * A null number gives null. A null unit is dropped by listOfNotNull, so the text is the number
 * alone. Otherwise it is the number text, a space, then the unit.
 */
private fun Double?.withUnit(unit: String?): String? = this?.let { listOfNotNull(toValueText(), unit).joinToString(" ") }

/**
 * Formats epoch milliseconds in the default locale and the device's time zone. A null timestamp
 * gives null.
 */
private fun Long?.toDateText(): String? = this?.let { SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(it)) }
