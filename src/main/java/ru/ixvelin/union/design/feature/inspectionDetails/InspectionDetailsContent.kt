/*
 * Renders the inspection form from one InspectionDetailsUi snapshot and reports every edit and
 * click through its callbacks. It keeps no state of its own except the text of the date fields.
 * The column stacks the top bar and a scrolling list of header fields, objects, locations and the
 * repair count. Below these come a spinner while loading or saving, the status action buttons and
 * the caller's reader row. Flags in ui open the executor, object and location pickers, the
 * completion and exit confirmations and the object check dialog, each drawn after the column.
 */
package ru.ixvelin.union.design.feature.inspectionDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.components.BaseButton
import ru.ixvelin.union.design.components.BaseButtonStyle
import ru.ixvelin.union.design.components.BaseFeatureTopBar
import ru.ixvelin.union.design.feature.inspectionList.InspectionStatusStyle
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * The inspection form: its header and planned dates, executor, objects and locations, the status
 * actions, and the pickers and dialogs that the state opens. Name and planned dates are edited
 * only while creating; objects, locations and the executor while the inspection is not completed.
 */
@Suppress("LongParameterList")
@Composable
fun InspectionDetailsContent(
    ui: InspectionDetailsUi,
    onBackClick: () -> Unit,
    onNameChange: (String) -> Unit,
    onPlannedStartDateChange: (Long?) -> Unit,
    onPlannedEndDateChange: (Long?) -> Unit,
    onExecutorClick: () -> Unit,
    onExecutorPickerDismiss: () -> Unit,
    onEmployeeSelected: (InspectionEmployeeUi) -> Unit,
    onAddAccountingObjectsClick: () -> Unit,
    onAccountingObjectPickerDismiss: () -> Unit,
    onAccountingObjectSearchChange: (String) -> Unit,
    onAccountingObjectSelectToggle: (String) -> Unit,
    onAccountingObjectPickerApply: () -> Unit,
    onAccountingObjectClick: (String) -> Unit,
    onAccountingObjectRemove: (String) -> Unit,
    onAddLocationsClick: () -> Unit,
    onLocationPickerDismiss: () -> Unit,
    onLocationSearchChange: (String) -> Unit,
    onLocationSelectToggle: (String) -> Unit,
    onLocationPickerApply: () -> Unit,
    onLocationRemove: (String) -> Unit,
    onSaveClick: () -> Unit,
    onStartClick: () -> Unit,
    onCompleteClick: () -> Unit,
    onCompleteConfirm: () -> Unit,
    onCompleteDismiss: () -> Unit,
    onReverseClick: () -> Unit,
    onSaveAndExitClick: () -> Unit,
    onExitWithoutSaveClick: () -> Unit,
    onCancelExitClick: () -> Unit,
    onObjectCheckDismiss: () -> Unit,
    onObjectCheckReset: () -> Unit,
    onObjectCheckConfirm: () -> Unit,
    onObjectVerifiedChange: (Boolean) -> Unit,
    onObjectCommentChange: (String) -> Unit,
    onCreateRepairClick: () -> Unit,
    onIndicatorValueChange: (String, String) -> Unit,
    inventoryReaderContent: @Composable RowScope.() -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().background(AppTheme.colors.canvas)) {
        // A blank code shows the new-inspection title instead.
        BaseFeatureTopBar(
            title = ui.code.ifBlank { stringResource(R.string.inspection_new) },
            navigation = {
                Text(
                    text = stringResource(R.string.inspection_back),
                    color = AppTheme.colors.onTopBar,
                    modifier = Modifier.clickable(onClick = onBackClick).padding(8.dp),
                )
            },
        )
        // weight(1f) lets the list take the height left over, so the spinner, the action row and
        // the reader row stay fixed at the bottom.
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The header fields share one lazy item, so they scroll as a single block above the
            // object rows.
            item {
                // The status line, with its date metadata after a dot, shows only when statusText
                // is not blank.
                if (ui.statusText.isNotBlank()) Text("${ui.statusText} · ${ui.dateMetadata}", style = AppTypography.normal14)
                OutlinedTextField(
                    value = ui.name,
                    onValueChange = onNameChange,
                    enabled = ui.isCreate,
                    label = { Text(stringResource(R.string.inspection_name)) },
                    modifier = Modifier.fillMaxWidth(),
                )
                DateField(stringResource(R.string.inspection_planned_start), ui.plannedStartDate, ui.isCreate, onPlannedStartDateChange)
                DateField(stringResource(R.string.inspection_planned_end), ui.plannedEndDate, ui.isCreate, onPlannedEndDateChange)
                // Actual dates cannot be edited here; the two values fill the format arguments of
                // one string resource.
                Text(stringResource(R.string.inspection_actual_dates, ui.actualStartDate, ui.actualEndDate), style = AppTypography.normal14)
                // A blank executor name shows a dash, and the text opens the executor picker only
                // while ui.isEditable holds.
                Text(
                    text = stringResource(R.string.inspection_executor, ui.executorName.ifBlank { "—" }),
                    style = AppTypography.normal14,
                    modifier = Modifier.fillMaxWidth()
                        .clickable(enabled = ui.isEditable, onClick = onExecutorClick)
                        .padding(vertical = 12.dp),
                )
                SectionHeader(stringResource(R.string.inspection_objects), ui.isEditable, onAddAccountingObjectsClick)
            }
            // Objects and locations are keyed by id, so ids must be unique within each list, as
            // lazy-list keys require. An object's subtitle joins its inventory number, factory
            // number, status and progress with dots.
            items(ui.accountingObjects, key = { it.id }) { item ->
                ListRow(
                    title = item.name,
                    subtitle = "${item.inventoryNumber} · ${item.factoryNumber} · ${item.status} · ${item.progress}",
                    canRemove = ui.isEditable,
                    onClick = { onAccountingObjectClick(item.id) },
                    onRemove = { onAccountingObjectRemove(item.id) },
                )
            }
            item { SectionHeader(stringResource(R.string.inspection_locations), ui.isEditable, onAddLocationsClick) }
            // Locations have no subtitle and do nothing on click; only their remove button, shown
            // while editable, acts.
            items(ui.locations, key = { it.id }) { item ->
                ListRow(item.name, null, ui.isEditable, onClick = {}, onRemove = { onLocationRemove(item.id) })
            }
            item { Text(stringResource(R.string.inspection_repair_requests, ui.repairRequestsCount), style = AppTypography.normal14) }
        }
        if (ui.isLoading || ui.isSaving) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally).padding(4.dp))
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Save appears while ui.isEditable holds. Every action button is disabled, not hidden,
            // while saving.
            if (ui.isEditable) ActionButton(stringResource(R.string.inspection_save), ui.isSaving, onSaveClick)
            // Status actions show only for an existing inspection: created or assigned offers
            // start, in progress offers complete and reverse, and completed offers reverse only.
            if (!ui.isCreate) {
                when (ui.statusStyle) {
                    InspectionStatusStyle.CREATED, InspectionStatusStyle.ASSIGNED ->
                        ActionButton(stringResource(R.string.inspection_start), ui.isSaving, onStartClick)
                    InspectionStatusStyle.IN_PROGRESS -> {
                        ActionButton(stringResource(R.string.inspection_complete), ui.isSaving, onCompleteClick)
                        ActionButton(stringResource(R.string.inspection_reverse), ui.isSaving, onReverseClick)
                    }
                    InspectionStatusStyle.COMPLETED ->
                        ActionButton(stringResource(R.string.inspection_reverse), ui.isSaving, onReverseClick)
                }
            }
        }
        // The caller fills this row with its reader controls, laid out with 8dp gaps and centred
        // vertically.
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = inventoryReaderContent,
        )
    }
    if (ui.isEmployeePickerOpen) {
        // The executor picker has no search and no apply button. Tapping an employee reports it at
        // once, and its remove button never shows.
        PickerDialog(null, null, onExecutorPickerDismiss, null) {
            items(ui.employees, key = { it.id }) { employee ->
                ListRow(employee.name, null, false, onClick = { onEmployeeSelected(employee) }, onRemove = {})
            }
        }
    }
    if (ui.isAccountingObjectPickerOpen) {
        // The apply label carries the caller's count of selected objects. Toggling a row only
        // reports its id, so the caller must flip option.selected for the box to change. Each
        // option shows its name, then its inventory number and barcode on a second line.
        PickerDialog(
            ui.accountingObjectSearch,
            onAccountingObjectSearchChange,
            onAccountingObjectPickerDismiss,
            stringResource(R.string.inspection_add_selected, ui.selectedAccountingObjectCount) to onAccountingObjectPickerApply,
        ) {
            items(ui.accountingObjectOptions, key = { it.id }) { option ->
                CheckRow("${option.name}\n${option.inventoryNumber} · ${option.barcodeValue}", option.selected) {
                    onAccountingObjectSelectToggle(option.id)
                }
            }
        }
    }
    if (ui.isLocationPickerOpen) {
        PickerDialog(
            ui.locationSearch,
            onLocationSearchChange,
            onLocationPickerDismiss,
            stringResource(R.string.inspection_add_selected, ui.selectedLocationCount) to onLocationPickerApply,
        ) {
            items(ui.locationOptions, key = { it.id }) { option ->
                CheckRow(option.name, option.selected) { onLocationSelectToggle(option.id) }
            }
        }
    }
    if (ui.isCompleteConfirmationOpen) {
        AlertDialog(
            onDismissRequest = onCompleteDismiss,
            text = { Text(stringResource(R.string.inspection_complete_confirm)) },
            confirmButton = { TextButton(onClick = onCompleteConfirm) { Text(stringResource(R.string.inspection_complete)) } },
            dismissButton = { TextButton(onClick = onCompleteDismiss) { Text(stringResource(R.string.inspection_picker_cancel)) } },
        )
    }
    if (ui.isBackConfirmationOpen) {
        // All three choices stack in the confirm slot and no dismiss button is given; a tap
        // outside the dialog counts as cancel.
        AlertDialog(
            onDismissRequest = onCancelExitClick,
            text = { Text(stringResource(R.string.inspection_exit_title)) },
            confirmButton = {
                Column {
                    TextButton(onClick = onSaveAndExitClick) { Text(stringResource(R.string.inspection_save_and_exit)) }
                    TextButton(onClick = onExitWithoutSaveClick) { Text(stringResource(R.string.inspection_exit_without_save)) }
                    TextButton(onClick = onCancelExitClick) { Text(stringResource(R.string.inspection_picker_cancel)) }
                }
            },
        )
    }
    // The object check dialog shows whenever ui.objectCheck is non-null; it has no open flag of
    // its own.
    ui.objectCheck?.let { check ->
        InspectionObjectCheckDialog(
            ui = check,
            onVerifiedChanged = onObjectVerifiedChange,
            onValueChanged = onIndicatorValueChange,
            onCommentChanged = onObjectCommentChange,
            onRepairClick = onCreateRepairClick,
            onReset = onObjectCheckReset,
            onConfirm = onObjectCheckConfirm,
            onDismiss = onObjectCheckDismiss,
        )
    }
}

/**
 * Its length, 10, also serves in DateField as the sign that a date has been typed in full.
 */
private const val DATE_PATTERN = "dd.MM.yyyy"

/**
 * A planned date typed as dd.MM.yyyy: a whole valid date or an empty field is handed on, other
 * text stays in the field only.
 */
@Composable
private fun DateField(label: String, value: Long?, enabled: Boolean, onChange: (Long?) -> Unit) {
    // Non-lenient parsing rejects impossible dates, such as a 31st day in a 30-day month, instead
    // of rolling them into the next month. The default time zone makes the parsed result that
    // day's local midnight in epoch milliseconds.
    val format = remember { SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).apply { isLenient = false } }
    // Keyed on value, the text re-seeds when the caller stores a new date, while a half-typed
    // entry survives recompositions that leave value unchanged.
    var text by remember(value) { mutableStateOf(value?.let { format.format(Date(it)) }.orEmpty()) }
    OutlinedTextField(
        value = text,
        onValueChange = { typed ->
            text = typed
            when {
                // Clearing the field sends null, which removes the date.
                typed.isBlank() -> onChange(null)
                // Only an entry of exactly 10 characters is parsed; a shorter or longer one stays
                // in the field and sends nothing. A failed parse is absorbed by runCatching, so
                // the caller keeps the last valid date.
                typed.length == DATE_PATTERN.length -> runCatching { format.parse(typed) }.getOrNull()?.let { onChange(it.time) }
            }
        },
        enabled = enabled,
        label = { Text(label) },
        placeholder = { Text(DATE_PATTERN) },
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun SectionHeader(title: String, canAdd: Boolean, onAdd: () -> Unit) {
    // The title's weight pushes the add button to the end of the row; without canAdd only the
    // title shows.
    Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, style = AppTypography.nav16, modifier = Modifier.weight(1f))
        if (canAdd) TextButton(onClick = onAdd) { Text(stringResource(R.string.inspection_add)) }
    }
}

@Composable
private fun ListRow(title: String, subtitle: String?, canRemove: Boolean, onClick: () -> Unit, onRemove: () -> Unit) {
    // Tapping the row reports onClick; the remove button is a separate tap target shown only when
    // canRemove is true.
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(AppTheme.colors.surface)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = AppTypography.normal14)
            if (subtitle != null) Text(subtitle, style = AppTypography.normal14, color = AppTheme.colors.textSecondary)
        }
        if (canRemove) TextButton(onClick = onRemove) { Text(stringResource(R.string.inspection_remove)) }
    }
}

@Composable
private fun CheckRow(title: String, checked: Boolean, onToggle: () -> Unit) {
    // Both the row and the checkbox call onToggle, and checked comes only from the caller, so the
    // box changes only when the caller's state does.
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = { onToggle() })
        Text(title, style = AppTypography.normal14)
    }
}

@Composable
private fun RowScope.ActionButton(text: String, isSaving: Boolean, onClick: () -> Unit) {
    // Each button gets an equal share of the row through weight(1f), so the one to three buttons
    // shown split the width evenly.
    BaseButton(text = text, onClick = onClick, modifier = Modifier.weight(1f), enabled = !isSaving, style = BaseButtonStyle.PRIMARY, height = 44.dp)
}

/**
 * A list in a dialog, with a search field when a search is given and an apply button when one is
 * given; the cancel button dismisses it.
 */
@Composable
private fun PickerDialog(
    search: String?,
    onSearchChange: ((String) -> Unit)?,
    onDismiss: () -> Unit,
    apply: Pair<String, () -> Unit>?,
    content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit,
) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(color = AppTheme.colors.surface, modifier = Modifier.fillMaxWidth().heightIn(max = 560.dp)) {
            Column(modifier = Modifier.padding(12.dp)) {
                // The search field needs both a value and a callback; the executor picker passes
                // neither.
                if (search != null && onSearchChange != null) {
                    OutlinedTextField(
                        value = search,
                        onValueChange = onSearchChange,
                        label = { Text(stringResource(R.string.inspection_search)) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // weight(1f, fill = false) lets the list shrink to fit its rows yet scroll inside
                // the 560dp cap, so the buttons below stay visible on long lists.
                Box(modifier = Modifier.weight(1f, fill = false)) { LazyColumn(content = content) }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = onDismiss) { Text(stringResource(R.string.inspection_picker_cancel)) }
                    // Apply shows only when a label-and-action pair is given; cancel is always
                    // present and dismisses.
                    if (apply != null) TextButton(onClick = apply.second) { Text(apply.first) }
                }
            }
        }
    }
}
