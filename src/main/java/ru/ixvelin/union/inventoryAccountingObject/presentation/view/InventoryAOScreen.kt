package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.pritatro.core.base.AppInsets
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.inventoryAccountingObject.domain.InventoryAOByBarcodeDialog
import ru.ixvelin.union.inventoryCreate.domain.InventoryPage
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryObjectCounter
import ru.ixvelin.union.readerView.presentation.view.InventoryReaderBottomBar
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.ConfirmAlertDialog
import ru.ixvelin.union.ui.ImageButton
import java.math.BigDecimal

/** What the running inventory's screen shows, worked out from the store's state. */
data class InventoryAOUiState(
    val inventoryDocument: InventoryCreateDomain,
    val isHideFoundAccountingObjects: Boolean,
    val isAddNew: Boolean,
    val isLoading: Boolean,
    val dialogType: AlertType,
    val readingModeTab: ReadMode,
    val canUpdate: Boolean,
    val canComplete: Boolean,
    val canReset: Boolean,
    val searchText: String,
    val isShowSearch: Boolean,
    val isDynamicSave: Boolean,
    val isCompleteLoading: Boolean,
    val canEdit: Boolean,
    val canEditNotLoading: Boolean,
    val canSave: Boolean,
    val isPostButtonVisible: Boolean,
    val isCompleteButtonVisible: Boolean,
    val isExistNonMarkingAccountingObject: Boolean,
    val countedAccountingObjects: List<AccountingObjectDomain>,
    val counter: InventoryObjectCounter,
    val inventoryPage: InventoryPage,
    val loadingTextId: Int,
    val isFilterApplied: Boolean,
    val inventoryByBarcodeDialog: InventoryAOByBarcodeDialog?,
    val accountingObjectByStatusChangeDialog: AccountingObjectDomain?,
    val displayUnmarkedAccountingObjects: Boolean,
    val isChangeStatusPermission: Boolean,
)

@Composable
fun InventoryAOScreen(
    state: InventoryAOUiState,
    appInsets: AppInsets,
    onDismissClicked: () -> Unit,
    onDropClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    onReadingClicked: () -> Unit,
    onAddNewClicked: () -> Unit,
    onHideFoundAccountingObjectClicked: () -> Unit,
    onAccountingObjectClicked: (AccountingObjectDomain) -> Unit,
    onSaveConfirmed: () -> Unit,
    onSaveDismissed: () -> Unit,
    onCompleteConfirmed: () -> Unit,
    onCompleteDismissed: () -> Unit,
    onDeleteConfirmClicked: () -> Unit,
    onDeleteDismissClicked: () -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onResetClicked: () -> Unit,
    onStatusClicked: (AccountingObjectDomain) -> Unit,
    onExitDismiss: () -> Unit,
    onAddNewDismiss: () -> Unit,
    onDropConfirm: () -> Unit,
    onSettingsClicked: () -> Unit,
    onExitClicked: () -> Unit,
    onOpenBarcodeScannerCamera: () -> Unit,
    onFilterClicked: () -> Unit,
    onFoundConfirm: (AccountingObjectDomain?) -> Unit,
    onCrateClicked: (AccountingObjectDomain?) -> Unit,
    onManualStatusClicked: (AccountingObjectDomain) -> Unit,
) {
    AppTheme {
        Scaffold(
            modifier = Modifier.padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            topBar = {
                SearchToolbar(
                    title = stringResource(R.string.inventory_ao_title),
                    summaryText = state.inventoryDocument.number,
                    onBackClickListener = onDismissClicked,
                    onSearchClickListener = onResetClicked,
                    onFilterClickListener = onFilterClicked,
                    onSearchTextChanged = onSearchTextChanged,
                    isShowSearch = state.isShowSearch,
                    isFilterApplied = state.isFilterApplied,
                )
            },
            bottomBar = {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BaseButton(
                        text = stringResource(R.string.common_drop),
                        onClick = onDropClicked,
                        modifier = Modifier.weight(1f),
                        enabled = state.canEditNotLoading
                    )
                    BaseButton(
                        text = stringResource(R.string.common_save),
                        onClick = onSaveClicked,
                        modifier = Modifier.weight(1f),
                        enabled = state.canSave
                    )
                    if (state.readingModeTab == ReadMode.BARCODE_CAMERA) {
                        ImageButton(R.drawable.ic_camera, PaddingValues(12.dp), onOpenBarcodeScannerCamera)
                    }
                    InventoryReaderBottomBar(readingModeTab = state.readingModeTab, onReadingModeClickListener = onReadingClicked)
                }
            }
        ) { contentPadding ->
            LazyColumn(modifier = Modifier.fillMaxSize().padding(contentPadding)) {
                item {
                    CountBar(
                        total = state.counter.total ?: BigDecimal.ZERO,
                        counted = state.counter.found ?: BigDecimal.ZERO,
                        absent = state.counter.notFound ?: BigDecimal.ZERO,
                        surplus = state.counter.new ?: BigDecimal.ZERO,
                    )
                    CheckRow(R.string.inventory_create_add_new, state.isAddNew, state.canEditNotLoading, onAddNewClicked)
                    CheckRow(R.string.inventory_create_hide_found_ao, state.isHideFoundAccountingObjects, true, onHideFoundAccountingObjectClicked)
                }
                val items = state.countedAccountingObjects
                items(count = items.size) { index ->
                    InventoryAOScreenKtContentItem(items, state, onAccountingObjectClicked, onStatusClicked)(this, index)
                }
            }
        }
        Dialogs(
            state, onSaveConfirmed, onSaveDismissed, onCompleteConfirmed, onCompleteDismissed, onDeleteConfirmClicked,
            onDeleteDismissClicked, onExitDismiss, onAddNewDismiss, onDropConfirm, onSettingsClicked, onExitClicked,
            onFoundConfirm, onCrateClicked, onManualStatusClicked
        )
    }
}

@Composable
private fun Dialogs(
    state: InventoryAOUiState,
    onSaveConfirmed: () -> Unit,
    onSaveDismissed: () -> Unit,
    onCompleteConfirmed: () -> Unit,
    onCompleteDismissed: () -> Unit,
    onDeleteConfirmClicked: () -> Unit,
    onDeleteDismissClicked: () -> Unit,
    onExitDismiss: () -> Unit,
    onAddNewDismiss: () -> Unit,
    onDropConfirm: () -> Unit,
    onSettingsClicked: () -> Unit,
    onExitClicked: () -> Unit,
    onFoundConfirm: (AccountingObjectDomain?) -> Unit,
    onCrateClicked: (AccountingObjectDomain?) -> Unit,
    onManualStatusClicked: (AccountingObjectDomain) -> Unit,
) {
    when (state.dialogType) {
        AlertType.SAVE -> ConfirmAlertDialog(
            textRes = R.string.common_confirm_save_text, onDismiss = onSaveDismissed, onConfirmClick = onSaveConfirmed
        )
        AlertType.COMPLETE -> ConfirmAlertDialog(
            textRes = R.string.inventory_complete_dialog, onDismiss = onCompleteDismissed, onConfirmClick = onCompleteConfirmed
        )
        AlertType.DROP -> ConfirmAlertDialog(
            textRes = R.string.inventory_drop_confirm, onDismiss = onAddNewDismiss, onConfirmClick = onDropConfirm
        )
        // The exit dialog warns of unsaved records; confirming leaves the screen.
        AlertType.EXIT -> ConfirmAlertDialog(
            textRes = R.string.inventory_exit_confirm, onDismiss = onAddNewDismiss, onConfirmClick = onExitDismiss
        )
        AlertType.DELETE -> ConfirmAlertDialog(
            textRes = R.string.common_ao_delete, onDismiss = onDeleteDismissClicked, onConfirmClick = onDeleteConfirmClicked
        )
        AlertType.PERMISSIONS -> ConfirmAlertDialog(
            confirmTextRes = R.string.open_app_settings, textRes = R.string.permission_dialog,
            onDismiss = onExitClicked, onConfirmClick = onSettingsClicked
        )
        AlertType.LOADING -> Dialog(onDismissRequest = {}) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator()
                Text(stringResource(state.loadingTextId), color = AppTheme.colors.onTopBar)
            }
        }
        AlertType.INVENTORY_AO_FOUND, AlertType.INVENTORY_AO_NOT_FOUND, AlertType.UNKNOWN_OBJECT ->
            state.inventoryByBarcodeDialog?.let {
                AOByBarcodeDialogView(aoByBarcodeDialog = it, onDismiss = onAddNewDismiss, onConfirm = onFoundConfirm)
            }
        AlertType.ADD_NEW -> state.inventoryByBarcodeDialog?.let {
            AOByBarcodeDialogView(isAddNew = true, aoByBarcodeDialog = it, onDismiss = onAddNewDismiss, onConfirm = onCrateClicked)
        }
        AlertType.CHANGE_STATUS -> state.accountingObjectByStatusChangeDialog?.let {
            ChangeStatusDialogView(it, state.isChangeStatusPermission, onConfirm = onManualStatusClicked, onDismiss = onAddNewDismiss)
        }
        else -> {}
    }
}

@Composable
private fun CheckRow(textId: Int, checked: Boolean, enabled: Boolean, onClick: () -> Unit) {
    Row(modifier = Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = { onClick() }, enabled = enabled)
        Text(stringResource(textId))
    }
}

/** The inventory's counts: all expected objects, the ones found, missing, and found beyond the list. */
@Composable
fun CountBar(
    total: BigDecimal,
    counted: BigDecimal,
    absent: BigDecimal,
    surplus: BigDecimal,
    isTotalClickable: Boolean = false,
    isNotFoundClickable: Boolean = false,
    isExpanded: Boolean = false,
    isFiltered: Boolean = false,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        listOf(
            R.string.inventory_create_total_ao to total,
            R.string.inventory_record_found to counted,
            R.string.inventory_record_not_found to absent,
            R.string.inventory_record_new to surplus
        ).forEach { (title, count) ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(title), style = AppTheme.typography.caption)
                Text(count.toPlainString(), style = AppTheme.typography.body1)
            }
        }
    }
}
