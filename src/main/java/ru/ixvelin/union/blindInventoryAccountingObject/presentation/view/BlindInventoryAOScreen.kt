/*
 * Draws the blind-inventory screen for one inventory as a stateless Compose tree: every value
 * comes from BlindInventoryAccountingObjectStore.State and every user action goes out through a
 * callback. BlindInventoryAOScreen builds the scaffold, toolbar and reader bottom bar, passes the
 * scaffold padding to Content, and then lays at most one dialog over it, chosen by
 * state.dialogType. Content switches on state.selectedPage between the paged accounting-object
 * list and the unknown-object list. Both lists share the header card and InventoryTabRow, whose
 * clicks report a tab index so the caller can change selectedPage. Only the accounting-object list
 * asks for further pages.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity
import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex

import java.math.BigDecimal

import reader.ReadMode

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.blindInventories.presentation.view.BlindInventoryItem
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStore
import ru.ixvelin.union.inventoryAccountingObject.presentation.view.AOByBarcodeDialogView
import ru.ixvelin.union.inventoryAccountingObject.presentation.view.CountBar
import ru.ixvelin.union.readerView.presentation.view.InventoryReaderBottomBar
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.AccountingObjectItem
import ru.ixvelin.union.ui.BottomLine
import ru.ixvelin.union.ui.ConfirmAlertDialog
import ru.ixvelin.union.ui.HeaderText
import ru.ixvelin.union.ui.ImageButton
import ru.ixvelin.union.ui.ManualInputReasonDialog
import ru.ixvelin.union.ui.MediumSpacer
import ru.ixvelin.union.ui.graphite2
import ru.ixvelin.union.ui.white

/**
 * Entry point of the screen. It keeps no state of its own, so every change the user sees must
 * arrive as a new State from the caller, including closing a dialog or switching tabs.
 */
@Composable
fun BlindInventoryAOScreen(
    state: BlindInventoryAccountingObjectStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onLoadNext: () -> Unit,
    onOpenBarcodeCameraClickListener: () -> Unit,
    onReadingClickListener: () -> Unit,
    onStatusClickListener: (AccountingObjectDomain) -> Unit,
    onDismissDialog: () -> Unit,
    onDeleteConfirmClickListener: (AccountingObjectDomain) -> Unit,
    aoFoundConfirm: (AccountingObjectDomain?) -> Unit,
    isAddNewConfirm: (AccountingObjectDomain?) -> Unit,
    onOpenSettingsClickListener: () -> Unit,
    onAddUnknownObject: (String, String) -> Unit,
    onTabClickListener: (Int) -> Unit,
    onManualInputReasonChange: (AccountingObjectDomain) -> Unit,
    onClickUnknownObject: (BlindInventoryUnknownRecordEntity) -> Unit,
    onSaveUnknownObject: (BlindInventoryUnknownRecordEntity) -> Unit,
    onDeleteUnknownObject: (BlindInventoryUnknownRecordEntity) -> Unit,
) {
    AppTheme {
        // The system insets are applied as outer padding. The scaffold's own inner padding, which
        // makes room for the top and bottom bars, is passed on to Content separately.
        Scaffold(
            modifier = Modifier.padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            topBar = {
                SearchToolbar(
                    stringResource(R.string.inventories_title),
                    onBackClickListener = onBackClickListener,
                    onSearchTextChanged = {},
                    isShowSearch = false,
                )
            },
            bottomBar = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Camera scan button
                    if (state.readingModeTab == ReadMode.BARCODE_CAMERA) {
                        // The camera button exists only while the reader is in BARCODE_CAMERA
                        // mode. The spacer after it also appears only in that mode, so the reader
                        // bar stays flush to the end edge in other modes.
                        ImageButton(
                            imageId = R.drawable.ic_camera,
                            paddings = PaddingValues(13.dp),
                            onClick = onOpenBarcodeCameraClickListener,
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    // This is shown in every read mode. Its click only forwards to
                    // onReadingClickListener, and the caller decides what a click changes.
                    InventoryReaderBottomBar(
                        readingModeTab = state.readingModeTab,
                    ) {
                        onReadingClickListener()
                    }
                }
            }
        ) {
            // Only the top and bottom of this padding are used further down; the start and end
            // values are dropped.
            Content(
                state = state,
                values = it,
                onStatusClickListener = onStatusClickListener,
                onLoadNext = onLoadNext,
                onTabClickListener = onTabClickListener,
                onClickUnknownObject = onClickUnknownObject,
            )
        }
        // This block is placed after the Scaffold inside AppTheme, so the chosen dialog composes
        // over the screen. Any dialogType not matched here, including null, shows nothing.
        when (state.dialogType) {
            AlertType.PERMISSIONS -> {
                ConfirmAlertDialog(
                    confirmTextRes = R.string.open_app_settings,
                    dismissTextRes = R.string.common_cancel,
                    textRes = R.string.permission_dialog,
                    onDismiss = onDismissDialog,
                    onConfirmClick = onOpenSettingsClickListener,
                )
            }
            // A confirm click does nothing when selectedAccountingObject is null. The dialog
            // itself does not call onDismissDialog on confirm, so closing it after a delete is
            // left to the caller's state.
            AlertType.DELETE -> {
                ConfirmAlertDialog(
                    confirmTextRes = R.string.common_yes,
                    dismissTextRes = R.string.common_no,
                    textRes = R.string.common_ao_delete,
                    onDismiss = onDismissDialog,
                    onConfirmClick = { state.selectedAccountingObject?.let(onDeleteConfirmClickListener) },
                )
            }
            // The only way out of this dialog is the single confirm button, which calls
            // onDismissDialog. The dismiss handler is empty.
            AlertType.INVENTORY_AO_FOUND -> {
                // This case and the three barcode cases below show nothing unless
                // inventoryByBarcodeDialog is set. The dialog type alone is not enough.
                state.inventoryByBarcodeDialog?.let { dialog ->
                    ConfirmAlertDialog(
                        confirmTextRes = R.string.common_close,
                        textRes = dialog.message,
                        isShowDismissButton = false,
                        onDismiss = {},
                        onConfirmClick = onDismissDialog,
                    )
                }
            }
            // This uses the same view as ADD_NEW below, but without isAddNew and with
            // aoFoundConfirm as the confirm callback.
            AlertType.INVENTORY_AO_NOT_FOUND -> {
                state.inventoryByBarcodeDialog?.let { dialog ->
                    AOByBarcodeDialogView(
                        aoByBarcodeDialog = dialog,
                        onDismiss = onDismissDialog,
                        onConfirm = aoFoundConfirm,
                    )
                }
            }
            // The identifier field is prefilled from the barcode dialog's identifyValue, with null
            // mapped by orEmpty, and the comment field always starts blank. Adding, saving and
            // deleting are each routed to their own callback.
            AlertType.UNKNOWN_OBJECT -> {
                state.inventoryByBarcodeDialog?.let { dialog ->
                    UnknownObjectDialog(
                        entity = dialog.blindInventoryUnknownRecordEntity,
                        identifierValue = dialog.identifyValue.orEmpty(),
                        commentValue = "",
                        onAddUnknownObject = onAddUnknownObject,
                        onDismiss = onDismissDialog,
                        onSaveObject = onSaveUnknownObject,
                        onDeleteObject = onDeleteUnknownObject
                    )
                }
            }
            // This is the same view as INVENTORY_AO_NOT_FOUND with isAddNew set. A confirm click
            // goes to isAddNewConfirm.
            AlertType.ADD_NEW -> {
                state.inventoryByBarcodeDialog?.let { dialog ->
                    AOByBarcodeDialogView(
                        isAddNew = true,
                        aoByBarcodeDialog = dialog,
                        onDismiss = onDismissDialog,
                        onConfirm = isAddNewConfirm,
                    )
                }
            }
            // The dialog is built for the first entry of accountingObjects, not for
            // selectedAccountingObject, so which object it edits depends on the order of the
            // loaded list.
            AlertType.MANUAL_INPUT_REASON -> {
                ManualInputReasonDialog(
                    accountingObjectDomain = state.accountingObjects.first(),
                    onConfirm = onManualInputReasonChange,
                    onDismiss = onDismissDialog,
                )
            }
            else -> Unit
        }
    }
}

/**
 * Page 0 shows accounting objects, and any other value shows unknown objects; for example,
 * selectedPage 1 or 2 both take the second branch. Each branch has its own remembered list state,
 * so switching tabs removes the other branch and it starts again from the top when shown later.
 */
@Composable
private fun Content(
    state: BlindInventoryAccountingObjectStore.State,
    values: PaddingValues,
    onStatusClickListener: (AccountingObjectDomain) -> Unit,
    onLoadNext: () -> Unit,
    onTabClickListener: (Int) -> Unit,
    onClickUnknownObject: (BlindInventoryUnknownRecordEntity) -> Unit,
) {
    if (state.selectedPage == 0) {
        ContentAccountingObject(
            state = state,
            values = values,
            onStatusClickListener = onStatusClickListener,
            onLoadNext = onLoadNext,
            onTabClickListener = onTabClickListener,
        )
    } else {
        ContentUnknownObject(
            state = state,
            values = values,
            onClickUnknownObject = onClickUnknownObject,
            onTabClickListener = onTabClickListener,
        )
    }
}

/**
 * This list has no count bar, no loading row and no paging effect. It shows whatever
 * unknownObjects already holds.
 */
@Composable
private fun ContentUnknownObject(
    state: BlindInventoryAccountingObjectStore.State,
    values: PaddingValues,
    onClickUnknownObject: (BlindInventoryUnknownRecordEntity) -> Unit,
    onTabClickListener: (Int) -> Unit,
) {
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = values.calculateTopPadding(),
                bottom = values.calculateBottomPadding(),

            ),
        state = listState
    ) {
        // The item slot exists even when inventoryDomain is null; it is then simply empty. A click
        // on the header does nothing.
        item {
            // Inventory header card
            state.inventoryDomain?.let {
                BlindInventoryItem(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                    item = it,
                    onInventoryClickListener = { },
                )
            }
        }
        item {
            InventoryTabRow(selectedPage = state.selectedPage, onTabClickListener = onTabClickListener)
        }
        // Entries marked deleted are hidden. Keys come from id, and a LazyColumn requires these
        // keys to be unique across all its items.
        val list = state.unknownObjects.filter { !it.deleted }
        items(
            count = list.size,
            key = { index -> list[index].id },
        ) { index ->
            val searchEntity = list[index]
            // Every row except the last gets a divider. For example, with 3 rows lastIndex is 2,
            // so indices 0 and 1 get a line and index 2 does not.
            val isShowBottomLine = index < list.lastIndex
            UnknownObjectItem(searchEntity, isShowBottomLine, onClickObject = {
                onClickUnknownObject(searchEntity)
            })
        }
    }
}

/**
 * Draws a two-tab toggle. Tab 0 is accounting objects and tab 1 is unknown objects. The selected
 * tab gets the filled background and selectedTextColor. The row reports only the tapped index and
 * never changes selectedPage itself. The default colors are read from AppTheme, so they resolve at
 * composition time.
 */
@Composable
private fun InventoryTabRow(
    selectedPage: Int,
    backgroundColor: Color = white,
    selectedBackgroundColor: Color = AppTheme.colors.appBarBackgroundColor,
    selectedTextColor: Color = white,
    unselectedTextColor: Color = AppTheme.colors.secondaryColor,
    onTabClickListener: (Int) -> Unit,
) {
    // The border comes after the padding, so it is drawn inside the 16dp margin around the toggle.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .border(1.dp, graphite2, RoundedCornerShape(8.dp)),

        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {
        // Each tab takes half the width through weight(1f). The background is applied before
        // clickable, so the ripple and the tap area cover the whole coloured tab.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .background(
                    if (selectedPage == 0) selectedBackgroundColor else backgroundColor,
                    RoundedCornerShape(8.dp)
                ).clickable {
                    onTabClickListener(0)
                },
            contentAlignment = Alignment.Center
        ) {
            // The two padding calls add up: 6dp on the sides and 15dp at top and bottom.
            Text(
                modifier = Modifier.padding(6.dp).padding(vertical = 9.dp),
                text = stringResource(id = R.string.documents_main_assets),
                color = if (selectedPage == 0) selectedTextColor else unselectedTextColor,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.subtitle2
            )
        }
        // This mirrors the first tab for index 1. A selectedPage value other than 0 or 1 leaves
        // both tabs unhighlighted.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
                .background(
                    if (selectedPage == 1) selectedBackgroundColor else backgroundColor,
                    shape = RoundedCornerShape(8.dp)
                ).clickable {
                    onTabClickListener(1)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.padding(6.dp).padding(vertical = 9.dp),
                text = stringResource(id = R.string.inventory_unknown_object),
                color = if (selectedPage == 1) selectedTextColor else unselectedTextColor,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.subtitle2
            )
        }
    }
}


/**
 * Public row for one unknown object: its identifier as a header, and an optional divider below it.
 */
@Composable
fun UnknownObjectItem(
    entity: BlindInventoryUnknownRecordEntity,
    isShowBottomLine: Boolean,
    onClickObject: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The padding comes before clickable, so the tap area is the inner content only. The 16dp
        // side margins and 6dp vertical margins do not react to taps.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 6.dp, bottom = 6.dp).clickable {
                onClickObject()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // requireNotNull throws when identifierValue is null, so every entity passed here is
            // expected to carry an identifier.
            HeaderText(requireNotNull(entity.identifierValue))
        }
        if (isShowBottomLine) {
            BottomLine()
        }
    }
}

/**
 * Paged list of accounting objects. It has the header card, the tab row, a count bar, one row per
 * object that is not cancelled, and a trailing spinner while a page is loading.
 */
@Composable
private fun ContentAccountingObject(
    state: BlindInventoryAccountingObjectStore.State,
    values: PaddingValues,
    onStatusClickListener: (AccountingObjectDomain) -> Unit,
    onLoadNext: () -> Unit,
    onTabClickListener: (Int) -> Unit,
) {
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = values.calculateTopPadding(),
                bottom = values.calculateBottomPadding(),

            ),
        state = listState
    ) {
        item {
            // Inventory header card
            state.inventoryDomain?.let {
                BlindInventoryItem(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                    item = it,
                    onInventoryClickListener = { },
                )
            }
        }
        item {
            InventoryTabRow(selectedPage = state.selectedPage, onTabClickListener = onTabClickListener)
        }
        // Any counter that is null is shown as zero. The flags given to CountBar are all fixed to
        // false, so this bar never expands or filters.
        item {
            CountBar(
                total = state.inventoryObjectCounter.total ?: BigDecimal.ZERO,
                counted = state.inventoryObjectCounter.found ?: BigDecimal.ZERO,
                absent = state.inventoryObjectCounter.notFound ?: BigDecimal.ZERO,
                surplus = state.inventoryObjectCounter.new ?: BigDecimal.ZERO,
                false,
                false,
                isExpanded = false,
                isFiltered = false,
            )
            MediumSpacer()
        }
        // Cancelled objects are hidden. Row keys are object ids and must not repeat.
        val list = state.accountingObjects.filter { it.cancel.not() }
        items(
            count = list.size,
            key = { index -> list[index].id },
        ) { index ->
            val searchEntity = list[index]
            // Same rule as the unknown list: only the last drawn row has no divider.
            val isShowBottomLine = index < list.lastIndex
            // Tapping the status forwards the whole domain object, so the caller can act on it
            // directly. For example, the DELETE dialog above later reads selectedAccountingObject.
            AccountingObjectItem(
                accountingObject = searchEntity,
                status = searchEntity.inventoryStatus,
                isShowBottomLine = isShowBottomLine,
                onStatusClickListener = { onStatusClickListener(searchEntity) },
            )
        }
        // PAGING STATE
        if (state.isLoading) {
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
    // Request the next page as the list scrolls
    val firstVisibleItemIndex = listState.firstVisibleItemIndex
    // This effect restarts whenever the first visible index, the size or the paging flags change.
    // The size it reports counts every loaded object, cancelled ones included, not only the rows
    // that are drawn.
    LaunchedEffect(firstVisibleItemIndex, state.accountingObjects.size, state.isLoading, state.isListEndReached) {
        // Reading firstVisibleItemIndex during composition makes the screen recompose on scroll.
        // That index also counts the header, tab-row and count-bar items, not only object rows.
        // The caller's onLoadNext is passed through, together with the current loading and
        // end-of-list flags.
        subscribePagingListIndex(
            listState = listState,
            listSize = state.accountingObjects.size,
            isLoading = state.isLoading,
            isListEndReached = state.isListEndReached,
            onLoadNext = onLoadNext
        )
    }
}
