/*
 * Renders the TOIR tab as one lazy list built from the caller's model, with the caller holding all
 * state: expanded histories, paging flags and which dialog is open. Counters and control
 * indicators share the Indicator row. They differ only in the load-more flag passed back and in
 * the reset and rollback buttons that counters get. Every button reports the indicator's id, and
 * the three dialogs are drawn beside the list whenever their models are non-null.
 */
package ru.ixvelin.union.design.feature.accountingObjectToir

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.theme.AppTheme

/**
 * The TOIR tab of an accounting object's card: the latest and next maintenance, the operating-time
 * counters and the control indicators, each with its history, a value to enter and, for a counter,
 * a maintenance reset and its rollback; the dialogs of those steps.
 */
@Composable
fun AccountingObjectToirContent(
    model: AccountingObjectToirUiModel,
    hasMoreCounters: Boolean,
    hasMoreIndicators: Boolean,
    editor: ToirEditorUiModel?,
    editorValue: String,
    reset: ToirMaintenanceResetUiModel?,
    rollback: ToirMaintenanceRollbackUiModel?,
    onLoadMore: (isCounter: Boolean) -> Unit,
    onHistoryClick: (String) -> Unit,
    onEditClick: (String) -> Unit,
    onValueChange: (String) -> Unit,
    onSave: () -> Unit,
    onResetClick: (String) -> Unit,
    onResetValueChange: (String) -> Unit,
    onResetCommentChange: (String) -> Unit,
    onResetConfirm: () -> Unit,
    onRollbackClick: (String) -> Unit,
    onRollbackConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    LazyColumn(Modifier.fillMaxSize()) {
        with(model.maintenance) {
            // A maintenance line appears when its date or its value exists, and it joins the
            // present ones with a comma: date D and value V give "D, V", while a date alone gives
            // just D.
            if (lastPlannedDate != null || lastPlannedValue != null) {
                item { Line(stringResource(R.string.toir_last_maintenance), listOfNotNull(lastPlannedDate, lastPlannedValue).joinToString(", ")) }
            }
            if (nextPlannedDate != null || nextPlannedValue != null) {
                item { Line(stringResource(R.string.toir_next_maintenance), listOfNotNull(nextPlannedDate, nextPlannedValue).joinToString(", ")) }
            }
        }
        // onLoadMore receives true for counters and false for control indicators, so one callback
        // serves the paging of both sections.
        section(R.string.toir_counters, model.operatingTimeCounters, hasMoreCounters, { onLoadMore(true) }) { indicator ->
            Indicator(indicator, onHistoryClick, onEditClick, onResetClick, onRollbackClick)
        }
        section(R.string.toir_indicators, model.controlIndicators, hasMoreIndicators, { onLoadMore(false) }) { indicator ->
            Indicator(indicator, onHistoryClick, onEditClick, onResetClick, onRollbackClick)
        }
    }
    // The dialogs sit outside the LazyColumn, and each shows while its model is non-null, so the
    // caller's state decides which one is open; if more than one is set, they all show. All of
    // them dismiss through the same onDismiss.
    editor?.let { EditDialog(it, editorValue, onValueChange, onSave, onDismiss) }
    reset?.let { MaintenanceResetDialog(it, onResetValueChange, onResetCommentChange, onResetConfirm, onDismiss) }
    rollback?.let { MaintenanceRollbackDialog(it, onRollbackConfirm, onDismiss) }
}

private fun LazyListScope.section(
    title: Int,
    indicators: List<ToirIndicatorUiModel>,
    hasMore: Boolean,
    onLoadMore: () -> Unit,
    content: @Composable (ToirIndicatorUiModel) -> Unit,
) {
    // An empty list hides the whole section, including its title and its load-more button, even
    // when hasMore is true.
    if (indicators.isEmpty()) return
    item { Text(stringResource(title), Modifier.padding(start = 16.dp, top = 12.dp), style = AppTheme.typography.subtitle1) }
    // Rows are keyed by id, so ids must be unique within each list, as lazy-list keys require.
    items(indicators, key = { it.id }) { content(it) }
    // The load-more button is the section's last item and shows only while hasMore holds.
    if (hasMore) item { TextButton(onClick = onLoadMore) { Text(stringResource(R.string.toir_load_more)) } }
}

@Composable
private fun Indicator(
    indicator: ToirIndicatorUiModel,
    onHistoryClick: (String) -> Unit,
    onEditClick: (String) -> Unit,
    onResetClick: (String) -> Unit,
    onRollbackClick: (String) -> Unit,
) = Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
    // Only the DEVIATION status changes the look: the value turns danger-coloured and a deviation
    // note follows it.
    val deviation = indicator.status == ToirIndicatorStatusUi.DEVIATION
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(indicator.name, color = AppTheme.colors.textPrimary)
        // Value and unit are joined by a space with nulls dropped: 12 and h give "12 h", and a
        // null unit gives "12".
        Text(listOfNotNull(indicator.value, indicator.unit).joinToString(" "), color = if (deviation) AppTheme.colors.danger else AppTheme.colors.textPrimary)
    }
    if (deviation) Text(stringResource(R.string.toir_deviation), color = AppTheme.colors.danger)
    indicator.norm?.let { Line(stringResource(R.string.toir_norm), it) }
    indicator.date?.let { Line(stringResource(R.string.toir_checked), it) }
    // The remaining amount is danger-coloured when isMaintenanceOverdue holds and muted otherwise.
    indicator.remaining?.let { Text("${stringResource(R.string.toir_remaining)}: $it", color = if (indicator.isMaintenanceOverdue) AppTheme.colors.danger else AppTheme.colors.textMuted) }
    indicator.nextMaintenance?.let { Line(stringResource(R.string.toir_next_maintenance), it) }
    Row {
        TextButton(onClick = { onHistoryClick(indicator.id) }) { Text(stringResource(R.string.toir_history)) }
        TextButton(onClick = { onEditClick(indicator.id) }) { Text(stringResource(R.string.toir_enter_value)) }
        // Reset and rollback are offered only for counters; control indicators get history and
        // value entry alone.
        if (indicator.isCounter) {
            TextButton(onClick = { onResetClick(indicator.id) }) { Text(stringResource(R.string.toir_reset)) }
            TextButton(onClick = { onRollbackClick(indicator.id) }) { Text(stringResource(R.string.toir_rollback)) }
        }
    }
    if (indicator.isHistoryExpanded) {
        // Loading is checked before emptiness, so a history that is still loading and still empty
        // shows the loading text rather than the empty one. Each entry joins its present fields
        // with two spaces.
        when {
            indicator.isHistoryLoading -> Text(stringResource(R.string.toir_loading), color = AppTheme.colors.textMuted)
            indicator.history.isEmpty() -> Text(stringResource(R.string.toir_history_empty), color = AppTheme.colors.textMuted)
            else -> indicator.history.forEach { entry ->
                Text(listOfNotNull(entry.date, entry.value, entry.source, entry.comment).joinToString("  "), color = AppTheme.colors.textMuted)
            }
        }
    }
    Divider(Modifier.padding(top = 4.dp))
}

@Composable
private fun Line(label: String, value: String) =
    Text("$label: $value", Modifier.padding(horizontal = 16.dp, vertical = 2.dp), color = AppTheme.colors.textMuted)

/**
 * The typed value comes from the caller through value and onValueChange, so the dialog keeps no
 * text of its own; only the focus requester is remembered.
 */
@Composable
private fun EditDialog(editor: ToirEditorUiModel, value: String, onValueChange: (String) -> Unit, onSave: () -> Unit, onDismiss: () -> Unit) {
    val focusRequester = remember { FocusRequester() }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(editor.title) },
        text = {
            Column {
                editor.norm?.let { Text("${stringResource(R.string.toir_norm)}: $it") }
                OutlinedTextField(value, onValueChange, Modifier.focusRequester(focusRequester),
                    label = { Text(listOfNotNull(stringResource(R.string.toir_value), editor.unit).joinToString(", ")) })
                // Keyed on editor.id, the focus effect runs when the dialog opens and again when
                // it switches to another indicator, but not on each keystroke.
                LaunchedEffect(editor.id) { toirEditDialogFocusEffect(focusRequester) }
            }
        },
        confirmButton = { TextButton(onClick = onSave) { Text(stringResource(R.string.toir_save)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.toir_cancel)) } },
    )
}

/** The reset of a counter at maintenance: the counter's value then and a comment, with what it gives. */
@Composable
fun MaintenanceResetDialog(
    model: ToirMaintenanceResetUiModel,
    onActualMeasureChange: (String) -> Unit,
    onMechanicChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) = AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text(stringResource(R.string.toir_reset)) },
    text = {
        Column {
            OutlinedTextField(model.value, onActualMeasureChange,
                label = { Text(listOfNotNull(stringResource(R.string.toir_value), model.unit).joinToString(", ")) })
            // A non-null validationError shows here in the danger colour and also disables Save.
            // Save is likewise disabled while the preview loads or the reset is saving.
            model.validationError?.let { Text(it, color = AppTheme.colors.danger) }
            OutlinedTextField(model.comment, onMechanicChange, label = { Text(stringResource(R.string.toir_comment)) })
            // Each of these three lines shows only when its value is non-null.
            model.previousMaintenance?.let { Text("${stringResource(R.string.toir_previous_maintenance)}: $it") }
            model.previewLastMaintenance?.let { Text("${stringResource(R.string.toir_last_maintenance)}: $it") }
            model.previewNextMaintenance?.let { Text("${stringResource(R.string.toir_next_maintenance)}: $it") }
        }
    },
    confirmButton = {
        TextButton(onClick = onConfirm, enabled = model.validationError == null && !model.isPreviewLoading && !model.isSaving) {
            Text(stringResource(R.string.toir_save))
        }
    },
    dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.toir_cancel)) } },
)

/** The rollback of a counter's latest maintenance, with the one that then stands. */
@Composable
fun MaintenanceRollbackDialog(model: ToirMaintenanceRollbackUiModel, onDelete: () -> Unit, onDismiss: () -> Unit) = AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text(stringResource(R.string.toir_rollback)) },
    text = {
        Column {
            // When neither a reset date nor a reset value exists, the dialog says there is nothing
            // to roll back; otherwise it shows them joined by a comma. Its confirm button needs
            // canConfirm and no save in progress.
            if (model.resetDate == null && model.resetValue == null) Text(stringResource(R.string.toir_rollback_nothing))
            else Text("${stringResource(R.string.toir_last_maintenance)}: ${listOfNotNull(model.resetDate, model.resetValue).joinToString(", ")}")
            // The previous maintenance shows only when it has a date; its value alone is not
            // displayed.
            model.previousMaintenanceDate?.let { date ->
                Text("${stringResource(R.string.toir_previous_maintenance)}: ${listOfNotNull(date, model.previousMaintenance).joinToString(", ")}")
            }
            model.nextMaintenance?.let { Text("${stringResource(R.string.toir_next_maintenance)}: $it") }
        }
    },
    confirmButton = {
        TextButton(onClick = onDelete, enabled = model.canConfirm && !model.isSaving) { Text(stringResource(R.string.toir_rollback)) }
    },
    dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.toir_cancel)) } },
)
