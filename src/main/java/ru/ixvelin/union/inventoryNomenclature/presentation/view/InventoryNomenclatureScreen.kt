/*
 * Draws a nomenclature inventory from one UI state and turns every tap into one of the callbacks
 * passed in, so the screen itself holds no inventory data. The main composable builds the toolbar,
 * the action buttons, the optional search field, the found/total counter and the tab row. The
 * selectedPage value then picks which of the two private list composables below fills the body.
 * Separately, the state's dialogType picks at most one dialog in a single when chain, whose order
 * matters because the early branches need no barcode dialog data and the later ones do.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Checkbox
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity
import com.pritatro.core.base.AppInsets
import com.pritatro.ui.DoubleTabRow
import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.inventoryNomenclature.domain.NomenclatureByBarcodeDialog
import ru.ixvelin.union.ui.ActionButton
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ConfirmAlertDialog
import ru.ixvelin.union.ui.InfoDialog
import ru.ixvelin.union.ui.InventoryNomenclatureItemView
import ru.ixvelin.union.ui.LoadingDialog
import ru.ixvelin.union.ui.ParamView
import ru.ixvelin.union.ui.graphite2
import ru.ixvelin.union.ui.graphite5
import ru.ixvelin.union.ui.white
import com.pritatro.ui.BaseTab

/**
 * The nomenclature inventory: its records grouped under their keys (a consignment is checked to be
 * counted by the next scans) and its unknown records on a second tab, the counters, the actions and
 * the dialogs that the store opens. Every dialog's dismissal clears the store's dialog.
 */
@Composable
fun InventoryNomenclatureScreen(
    inventoryNomenclatureUiState: InventoryNomenclatureUiState,
    appInsets: AppInsets,
    onBackClick: () -> Unit,
    onDropClick: () -> Unit,
    onSaveClick: () -> Unit,
    onReadingClick: () -> Unit,
    onConfirmSave: () -> Unit,
    onConfirmBack: () -> Unit,
    onConfirmNewInventory: () -> Unit,
    onInventoryNomenclatureClick: (InventoryNomenclatureView.InventoryNomenclatureItem) -> Unit,
    onResetPermissions: () -> Unit,
    onResumePermissions: () -> Unit,
    onClickScanner: () -> Unit,
    onIsSelectedClick: (InventoryNomenclatureView) -> Unit,
    onConfirmNomenclatureByBarcodeDialog: (NomenclatureByBarcodeDialog) -> Unit,
    onConfirmUnknownNomenclatureByBarcodeDialog: (NomenclatureByBarcodeDialog) -> Unit,
    onConsignmentClick: (InventoryNomenclatureView) -> Unit,
    onLocationClick: (InventoryUnknownNomenclatureRecordEntity) -> Unit,
    onAddUnknownObject: (InventoryUnknownNomenclatureRecordEntity) -> Unit,
    onTabClick: (Int) -> Unit,
    onObjectClick: (InventoryUnknownNomenclatureRecordEntity) -> Unit,
    onSaveUnknownObject: (InventoryUnknownNomenclatureRecordEntity) -> Unit,
    onDeleteUnknownObject: (InventoryUnknownNomenclatureRecordEntity) -> Unit,
    onAddNomenclatureClick: () -> Unit,
    onSearchTextChange: (String) -> Unit,
    onSearchClick: () -> Unit,
) {
    // Every value below is read from this one snapshot, so a new state object from the store
    // redraws the screen from it.
    val state = inventoryNomenclatureUiState
    AppTheme {
        Scaffold(
            modifier = Modifier.padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            topBar = {
                BaseToolbar(
                    title = stringResource(id = R.string.main_inventory),
                    code = state.inventoryDocument.number,
                    startImageId = R.drawable.ic_arrow_back,
                    onStartImageClickListener = onBackClick,
                ) {
                    // The search icon only reports the tap through onSearchClick; whether the
                    // search field appears depends solely on state.isShowSearch.
                    Image(
                        painter = painterResource(id = R.drawable.ic_search_white),
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = onSearchClick).padding(16.dp)
                    )
                }
            },
            bottomBar = {
                Column(modifier = Modifier.background(graphite2).padding(16.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        // Reading and adding an unknown nomenclature share one flag, so both are
                        // enabled or disabled together; save and drop have their own flags.
                        val enabled = state.canChangeInventory
                        ActionButton(stringResource(id = R.string.module_settings_reading), onReadingClick, enabled)
                        ActionButton(stringResource(id = R.string.add_nomenclature_unknown_object), onAddNomenclatureClick, enabled)
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        // With dynamic save every change is written at once, so there is no save button.
                        if (!state.isDynamicSaveInventory) {
                            ActionButton(stringResource(id = R.string.common_save), onSaveClick, state.saveEnabled)
                        }
                        // Drop stays visible in both save modes; only its enabled state comes from
                        // the store.
                        ActionButton(stringResource(id = R.string.common_drop), onDropClick, state.dropEnabled)
                    }
                }
            }
        ) { contentPadding ->
            Column(modifier = Modifier.padding(contentPadding)) {
                if (state.isShowSearch) {
                    // The field is controlled: it shows state.searchText and each keystroke goes
                    // to onSearchTextChange, so typed text appears only once the store sends back
                    // a state with it.
                    TextField(
                        value = state.searchText,
                        onValueChange = onSearchTextChange,
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text(stringResource(id = R.string.search_hint)) }
                    )
                }
                // Missing counts show as zero: found null and total 12 render as the found label
                // followed by ": 0 / 12".
                val counter = state.inventoryObjectCounter
                Text(
                    text = "${stringResource(id = R.string.inventory_record_found)}: ${counter.found ?: 0} / ${counter.total ?: 0}",
                    modifier = Modifier.padding(16.dp),
                    style = AppTheme.typography.caption,
                    color = graphite5
                )
                // Selected and target page are both state.selectedPage and the tabs' own lambdas
                // are empty, so a tab change goes out through onTabClick and the highlight follows
                // the store's selectedPage.
                DoubleTabRow(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    selectedPage = state.selectedPage,
                    targetPage = state.selectedPage,
                    tabTextStyle = AppTheme.typography.body2,
                    tabIndicator = {},
                    backgroundColor = white,
                    selectedTextColor = AppTheme.colors.mainTextColor,
                    unselectedTextColor = graphite5,
                    tabs = listOf(
                        BaseTab(stringResource(id = R.string.nomenclature_title)) {},
                        BaseTab(stringResource(id = R.string.inventory_unknown_object)) {}
                    ),
                    onTabClickListener = onTabClick
                )
                // Page 0 is the nomenclature list; any other index shows the unknown records,
                // matching the order of the two tabs above.
                if (state.selectedPage == 0) {
                    NomenclatureRecords(state, onInventoryNomenclatureClick, onIsSelectedClick)
                } else {
                    UnknownRecords(state.unknownRecords, onObjectClick)
                }
            }
        }

        // One form for each kind of dialog; the key keeps each dialog type its own state.
        key(state.dialogType) {
            // Read once into a local val so that, after the "dialog == null" branch below, Kotlin
            // smart-casts it to non-null for the remaining branches.
            val dialog = state.nomenclatureByBarcodeDialog
            // Confirmation dialogs differ only in text and confirm action, so each type maps to a
            // text resource and callback pair; other types give null and fall through.
            val confirm = when (state.dialogType) {
                AlertType.SAVE -> R.string.common_confirm_save_text to onConfirmSave
                AlertType.EXIT -> R.string.inventory_exit_confirm to onConfirmBack
                AlertType.DROP -> R.string.inventory_drop_confirm to onConfirmNewInventory
                // Confirming the permission dialog calls onResetPermissions, while dismissing it
                // calls onResumePermissions.
                AlertType.PERMISSIONS -> R.string.permission_dialog to onResetPermissions
                else -> null
            }
            // Info dialogs need only a title resource; both kinds share the same OK text and
            // dismissal.
            val info = when (state.dialogType) {
                AlertType.SHOW_INFO -> R.string.inventory_nomenclature_info
                AlertType.INVENTORY_NOMENCLATURE_GROUP -> R.string.inventory_show_consignment
                else -> null
            }
            val unknown = when (state.dialogType) {
                // If the barcode dialog or its unknownObject is missing this yields null, and no
                // later branch handles UNKNOWN_OBJECT, so no dialog is drawn.
                AlertType.UNKNOWN_OBJECT -> dialog?.unknownObject?.let { it to dialog.message }
                // A new unknown record typed in by hand, with no barcode read.
                AlertType.UNKNOWN_NOMENCLATURE -> InventoryUnknownNomenclatureRecordEntity(
                    id = "",
                    inventoryId = state.inventoryDocument.id,
                    locations = null,
                    countToAdd = null,
                    isSendToServer = true
                ) to R.string.add_nomenclature_unknown_object
                else -> null
            }
            when {
                // The confirm callback runs only on confirmation; cancelling runs
                // onResumePermissions instead.
                confirm != null -> ConfirmAlertDialog(
                    textRes = confirm.first,
                    onDismiss = onResumePermissions,
                    onConfirmClick = confirm.second
                )

                // Only a dismissal callback is passed, so this dialog offers nothing beyond
                // closing.
                info != null -> InfoDialog(
                    title = stringResource(id = info),
                    confirmButtonText = stringResource(id = R.string.common_ok),
                    onDismiss = onResumePermissions
                )

                // The same dialog serves a scanned unknown record and a new one entered by hand,
                // told apart only by the title. Saving, deleting, adding and picking a location
                // each send the record back through its callback. The hand-made record is not
                // remembered, so it is built again on each recomposition.
                unknown != null -> NomenclatureUnknownObjectDialog(
                    unknownObject = unknown.first,
                    appInsets = appInsets,
                    title = unknown.second,
                    onLocationClicked = onLocationClick,
                    onAddUnknownObject = onAddUnknownObject,
                    onDismiss = onResumePermissions,
                    onSaveObject = onSaveUnknownObject,
                    onDeleteObject = onDeleteUnknownObject
                )

                // The loading text comes from state.loadingTitleId, so the store chooses what the
                // dialog names.
                state.dialogType == AlertType.LOADING -> LoadingDialog(title = stringResource(id = state.loadingTitleId))

                // Lists state.consignmentDialogList; picking an entry sends that item to
                // onConsignmentClick.
                state.dialogType == AlertType.INVENTORY_CONSIGNMENT_LIST -> ConsignmentsDialog(
                    message = R.string.consignment_title,
                    consignmentList = state.consignmentDialogList,
                    onConsignmentClick = onConsignmentClick,
                    onDismiss = onResumePermissions
                )

                // Every branch below reads the barcode dialog's data, so a null dialog ends the
                // chain here and nothing is drawn.
                dialog == null -> Unit

                // Each location is paired with its index, so two locations a and b become (0, a)
                // and (1, b).
                state.dialogType == AlertType.INVENTORY_NOMENCLATURE_IN_DOCUMENT -> LocationsDialog(
                    message = dialog.message,
                    locations = dialog.locations.mapIndexed { index, location -> index to location },
                    onDismiss = onResumePermissions
                )

                // Only this barcode dialog receives isChangeStatusPermission, so the store's
                // permission flag decides whether the status can be changed there.
                state.dialogType == AlertType.INVENTORY_NOMENCLATURE_BARCODE -> NomenclatureByBarcodeDialogView(
                    isChangeStatusPermission = state.isChangeStatusPermission,
                    nomenclatureByBarcodeDialog = dialog,
                    appInsets = appInsets,
                    onDismiss = onResumePermissions,
                    onConfirm = onConfirmNomenclatureByBarcodeDialog
                )

                // Unknown records found by barcode use their own view and confirm callback, apart
                // from known nomenclatures.
                state.dialogType == AlertType.INVENTORY_UNKNOWN_OBJECT_BARCODE -> UnknownNomenclatureByBarcodeDialogView(
                    nomenclatureByBarcodeDialog = dialog,
                    appInsets = appInsets,
                    onDismiss = onResumePermissions,
                    onConfirm = onConfirmUnknownNomenclatureByBarcodeDialog
                )

                // The barcode is another nomenclature's: it can be added as an unknown record.
                state.dialogType == AlertType.INVENTORY_NOMENCLATURE_ALSO -> AlsoNomenclatureByBarcodeDialogView(
                    nomenclatureByBarcodeDialog = dialog,
                    onDismiss = onResumePermissions,
                    addNomenclatureClicked = { dialog.unknownObject?.let(onObjectClick) }
                )
            }
        }
    }
}

/**
 * Draws the list exactly as it comes from state.inventoryNomenclatures, with key rows and records
 * interleaved. It only chooses a row form for each element and does not sort or group.
 */
@Composable
private fun NomenclatureRecords(
    state: InventoryNomenclatureUiState,
    onInventoryNomenclatureClick: (InventoryNomenclatureView.InventoryNomenclatureItem) -> Unit,
    onIsSelectedClick: (InventoryNomenclatureView) -> Unit,
) {
    val records = state.inventoryNomenclatures
    LazyColumn {
        // The index serves only to drop the divider under the last element: with five rows, index
        // 4 equals lastIndex. The planned count is hidden only when the rules setting is exactly
        // true, so missing settings still show it.
        itemsIndexed(records) { index, item ->
            // Each key level is indented 4 dp more than the one above it, consignments deepest.
            when (item) {
                is InventoryNomenclatureView.InventoryNomenclatureItem -> InventoryNomenclatureItemView(
                    item = item,
                    onClick = onInventoryNomenclatureClick,
                    isShowDivider = records.lastIndex != index,
                    isShowActual = true,
                    isShowExpectedCount = state.inventoryRulesSettings?.notDisplayPlannedRemainsQuantityInMobileClient != true
                )
                is InventoryNomenclatureView.BalanceUnitKeyView -> ParamView(Modifier.padding(start = 16.dp), item.keyValue)
                is InventoryNomenclatureView.StructuralKeyView -> ParamView(Modifier.padding(start = 20.dp), item.keyValue)
                is InventoryNomenclatureView.PlantKeyView -> ParamView(Modifier.padding(start = 24.dp), item.keyValue)
                is InventoryNomenclatureView.StoreKeyView -> ParamView(Modifier.padding(start = 28.dp), item.keyValue)
                is InventoryNomenclatureView.MolKeyView -> ParamView(Modifier.padding(start = 32.dp), item.keyValue)
                is InventoryNomenclatureView.BookkeepingInvoiceKeyView -> ParamView(Modifier.padding(start = 36.dp), item.keyValue)
                is InventoryNomenclatureView.LocationKeyView -> ParamView(Modifier.padding(start = 40.dp), item.keyValue)
                is InventoryNomenclatureView.ConsignmentView -> Row(
                    modifier = Modifier.fillMaxWidth().clickable { onIsSelectedClick(item) }.padding(start = 44.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Checkbox and row both send the same item to onIsSelectedClick, and checked
                    // comes only from item.isSelect, so the box changes only when the store
                    // returns an updated item.
                    Checkbox(checked = item.isSelect, onCheckedChange = { onIsSelectedClick(item) })
                    ParamView(param = item.keyValue)
                }
            }
        }
    }
}

/**
 * Lists the unknown records, one tappable column each, and hands the whole entity to onObjectClick
 * on a tap.
 */
@Composable
private fun UnknownRecords(
    unknownRecords: List<InventoryUnknownNomenclatureRecordEntity>,
    onObjectClick: (InventoryUnknownNomenclatureRecordEntity) -> Unit,
) {
    LazyColumn {
        // No key is given to itemsIndexed, so Compose tracks these rows by position.
        itemsIndexed(unknownRecords) { _, item ->
            Column(modifier = Modifier.fillMaxWidth().clickable { onObjectClick(item) }.padding(16.dp)) {
                // The name falls back to the barcode value, and to empty text when both are null.
                Text(text = item.nomenclatureName ?: item.barcodeValue.orEmpty(), style = AppTheme.typography.body2)
                // The shown quantity is the stored count plus the pending countToAdd, each taken
                // as zero when null: count 2.50 and countToAdd 1 give 3.50.
                val count = (item.count ?: java.math.BigDecimal.ZERO) + (item.countToAdd ?: java.math.BigDecimal.ZERO)
                // stripTrailingZeros alone turns 10.00 into 1E+1; toPlainString then prints it as
                // 10, and 3.50 prints as 3.5.
                Text(
                    text = "${stringResource(R.string.inventory_record_fact)}: ${count.stripTrailingZeros().toPlainString()}",
                    style = AppTheme.typography.caption,
                    color = graphite5
                )
            }
        }
    }
}
