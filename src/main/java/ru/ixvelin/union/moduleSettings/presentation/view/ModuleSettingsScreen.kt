/*
 * Draws the module settings screen in Jetpack Compose from one ModuleSettingsStore.State snapshot
 * and sends every user action out through callback parameters, so the screen keeps no settings of
 * its own. ModuleSettingsScreen builds five tabs (main, reading, accounting-object card, reserve
 * card, inventory) as BaseTab lambdas. Content stacks a Header and a HorizontalPager that share
 * one remembered PagerState, so switching tabs and swiping work on the same page index. A bottom
 * bar holds Save and Close, and state.alertType picks which confirmation dialog, if any, is drawn
 * over the scaffold. A change such as a switch flip shows on screen only after the owner passes
 * back a new state.
 */
package ru.ixvelin.union.moduleSettings.presentation.view

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.pritatro.core.base.AppInsets
import com.pritatro.ui.BaseTab
import kotlinx.coroutines.CoroutineScope
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.presentation.view.Header
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings
import ru.ixvelin.union.moduleSettings.presentation.store.ModuleSettingsStore
import ru.ixvelin.union.ui.AlertDialogByColumnButton
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.BottomLine
import ru.ixvelin.union.ui.ConfirmAlertDialog
import ru.ixvelin.union.ui.ReaderPowerMenu
import ru.ixvelin.union.ui.ReadingModeTabs
import ru.ixvelin.union.ui.graphite2
import ru.ixvelin.union.ui.graphite4
import ru.ixvelin.union.ui.graphite6
import ru.ixvelin.union.ui.white

/**
 * Top-level entry point. It is stateless: each control reads its value from state and reports
 * edits through the matching lambda, so the caller must feed in updated state for anything on
 * screen to change.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ModuleSettingsScreen(
    state: ModuleSettingsStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onDefineCursorClickListener: () -> Unit,
    onSaveClickListener: () -> Unit,
    onPowerChanged: (power: String) -> Unit,
    onWritePowerChanged: (power: String) -> Unit,
    onDynamicSaveInventoryChanged: (Boolean) -> Unit,
    onClearButtonClicked: () -> Unit,
    onDismissDialog: () -> Unit,
    onConfirmClearDbClickListener: () -> Unit,
    onReadingTabClickListener: (readingMode: ReadMode) -> Unit,
    onSyncFileChecked: (enabled: Boolean) -> Unit,
    onGetLogClicked: () -> Unit,
    onUseBluetoothDeviceClickListener: (checked: Boolean) -> Unit,
    onDeviceClickListener: (device: BluetoothDeviceDomain) -> Unit,
    onGetDbClicked: () -> Unit,
    onTabClickListener: (page: Int) -> Unit,
    changeAOCardSettingsClickListener: (type: ManualType) -> Unit,
    changeReserveCardSettingsClickListener: (type: ManualType) -> Unit,
    onShowInventoryDialog: (Boolean) -> Unit,
    onShowFilterLabel: (Boolean) -> Unit,
    onCloseClickListener: () -> Unit,
    onConfirmGoBackClicked: () -> Unit,
    onSaveAndGoBackClicked: () -> Unit
) {
    // Remembered across recompositions, so the current page survives each new state. The same
    // instance goes to both Header and HorizontalPager through Content, which keeps the tab row
    // and the pages in step.
    val pagerState = rememberPagerState()
    // Scope bound to this composition and handed to Header. Coroutines launched in it are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Rebuilt on every recomposition. List order sets the page index: 0 main, 1 reading, 2
    // accounting-object card, 3 reserve card, 4 inventory. Reordering the entries changes which
    // index onTabClickListener receives and which tab state.selectedPage points at.
    val tabs = listOf(
        BaseTab(stringResource(id = R.string.accounting_object_detail_main)) {
            BaseTabScreen(
                defaultService = state.defaultService,
                isOnlineMode = state.isOnlineMode,
                syncFileEnabled = state.syncFileEnabled,
                onClearButtonClicked = onClearButtonClicked,
                onSyncFileChecked = onSyncFileChecked,
                onGetLogClicked = onGetLogClicked,
                onGetDbClicked = onGetDbClicked
            )
        },
        BaseTab(stringResource(id = R.string.module_settings_reading)) {
            ReadingScreen(
                isLoading = state.isLoading,
                readerPower = state.readerPower,
                writePower = state.writePower,
                keyCode = state.keyCode,
                isDefineWait = state.isDefineWait,
                useBluetoothDeviceEnabled = state.useBluetoothDeviceEnabled,
                isSupportBluetoothDevices = state.isSupportBluetoothDevices,
                bondedDevices = state.bondedDevices,
                selectedReadingMode = state.selectedReadingMode,
                readingModeTabs = state.readingModeTabs,
                onDefineCursorClickListener = onDefineCursorClickListener,
                onPowerChanged = onPowerChanged,
                onWritePowerChanged = onWritePowerChanged,
                onReadingTabClickListener = onReadingTabClickListener,
                onUseBluetoothDeviceClickListener = onUseBluetoothDeviceClickListener,
                onDeviceClickListener = onDeviceClickListener
            )
        },
        BaseTab(stringResource(id = R.string.module_settings_AO_card)) {
            // The same private list composable serves both card tabs. Only the source list and the
            // callback differ, so one card's edits are reported separately from the other's.
            CardSettings(
                list = state.accountingObjectCardSettings,
                onMainInfoSelected = changeAOCardSettingsClickListener
            )
        },
        BaseTab(stringResource(id = R.string.module_settings_reserve_card)) {
            CardSettings(
                list = state.reserveCardSettings,
                onMainInfoSelected = changeReserveCardSettingsClickListener
            )
        },
        BaseTab(stringResource(id = R.string.main_inventory)) {
            // The inventory tab only forwards its three flags and their callbacks. How they are
            // laid out is decided by InventorySettings.
            InventorySettings(
                isDynamicSaveInventory = state.isDynamicSaveInventory,
                isShowInventoryDialog = state.isShowInventoryDialog,
                isShowFilterLabel = state.isShowFilterLabel,
                onShowFilterLabel = onShowFilterLabel,
                onShowInventoryDialog = onShowInventoryDialog,
                onDynamicSaveInventoryChanged = onDynamicSaveInventoryChanged
            )
        }
    )

    // The theme wraps both the scaffold and the dialogs, so AppTheme.colors and
    // AppTheme.typography used anywhere below resolve inside it.
    AppTheme {
        // The inset values are read as dp and applied as outer padding, so the toolbar and bottom
        // bar stay clear of the system bars. For example, AppInsets(24) in the preview gives a
        // 24dp top inset.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            topBar = {
                Toolbar(onBackClickListener)
            },
            bottomBar = {
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Save is enabled only while state.canEdit is true, and Close is always
                    // enabled. Both buttons use weight(1f), so they split the row width equally
                    // around the 8dp gap.
                    BaseButton(
                        text = stringResource(id = R.string.common_save),
                        onClick = onSaveClickListener,
                        modifier = Modifier.weight(1f),
                        enabled = state.canEdit
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    BaseButton(
                        text = stringResource(id = R.string.common_close),
                        onClick = onCloseClickListener,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        ) { paddingValues ->
            Content(
                state,
                paddingValues,
                tabs,
                pagerState,
                scope,
                onTabClickListener
            )
        }

        // At most one dialog is shown at a time. It is drawn after the Scaffold, so it sits above
        // the content. Any alertType other than CLEAR_DB or EXIT shows no dialog.
        when (state.alertType) {
            // Yes confirms through onConfirmClearDbClickListener. No, or dismissing the dialog,
            // goes to onDismissDialog, which the caller is expected to use to reset alertType.
            AlertType.CLEAR_DB -> ConfirmAlertDialog(
                confirmTextRes = R.string.common_yes,
                dismissTextRes = R.string.common_no,
                textRes = R.string.document_menu_dialog_clear_db_title,
                onDismiss = onDismissDialog,
                onConfirmClick = onConfirmClearDbClickListener
            )

            // Offers three outcomes: leave without saving (onConfirmGoBackClicked), cancel
            // (onDismissDialog), or save and then leave (onSaveAndGoBackClicked).
            AlertType.EXIT -> AlertDialogByColumnButton(
                confirmTextRes = R.string.exit_not_save,
                dismissTextRes = R.string.common_cancel,
                editTextRes = R.string.common_save_and_close,
                textRes = R.string.settings_can_edit,
                onDismiss = onDismissDialog,
                onConfirmClick = onConfirmGoBackClicked,
                onEditClick = onSaveAndGoBackClicked
            )
            else -> {}
        }
    }
}

@Composable
private fun Toolbar(
    onBackClickListener: () -> Unit
) {
    // Shows the screen title with a back arrow whose click is forwarded unchanged to
    // onBackClickListener.
    BaseToolbar(
        title = stringResource(R.string.module_settings_title),
        startImageId = R.drawable.ic_arrow_back,
        onStartImageClickListener = onBackClickListener
    )
}

@Composable
private fun CardSettings(
    list: List<CardSettings>,
    onMainInfoSelected: (ManualType) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        // The top gap is its own item, so it scrolls away together with the cards instead of
        // staying fixed.
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Rows are keyed by manualType, so Compose keeps each row's identity when the list is
        // reordered. LazyColumn throws on duplicate keys, so each manualType may appear only once
        // per list.
        itemsIndexed(
            items = list,
            key = { _, item -> item.manualType }
        ) { i, item ->
            CardSettingsItem(
                index = i,
                isLast = list.lastIndex == i,
                cardSettings = item,
                onMainInfoSelected = onMainInfoSelected
            )
        }
    }
}

@Composable
private fun BaseTabScreen(
    defaultService: String,
    isOnlineMode: Boolean,
    syncFileEnabled: Boolean,
    onClearButtonClicked: () -> Unit,
    onSyncFileChecked: (enabled: Boolean) -> Unit,
    onGetLogClicked: () -> Unit,
    onGetDbClicked: () -> Unit,
) {
    // The whole tab sits in a single lazy item, so it scrolls as one block.
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        item {
            Spacer(
                modifier = Modifier.height(24.dp)
            )
            Text(
                stringResource(id = R.string.accounting_objects_producer) + ":",
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The service name is shown in upper case, so a stored value renders capitalised
            // whatever its original casing.
            Text(
                text = "$defaultService".uppercase(),
                modifier = Modifier.padding(horizontal = 16.dp),
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.body1
            )
            Spacer(
                modifier = Modifier.height(24.dp)
            )
            // The sync-file switch appears only in offline mode (isOnlineMode false), together
            // with its trailing 24dp gap.
            if (!isOnlineMode) {
                SyncFileComponent(
                    syncFileEnabled = syncFileEnabled,
                    onSyncFileChecked = onSyncFileChecked
                )
                Spacer(
                    modifier = Modifier.height(24.dp)
                )
            }
            Spacer(
                modifier = Modifier.height(24.dp)
            )
            // The clear-database and share-database buttons are likewise offline-only. In online
            // mode the tab shows just the producer label, its value and the spacing.
            if (!isOnlineMode) {
                BaseButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    onClick = onClearButtonClicked,
                    text = stringResource(R.string.to_clear_db)
                )
                Spacer(modifier = Modifier.height(24.dp))
                BaseButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    onClick = onGetDbClicked,
                    text = stringResource(R.string.module_settings_share_db)
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

@Composable
private fun ReadingScreen(
    isLoading: Boolean,
    readerPower: Int?,
    writePower: Int?,
    keyCode: Int,
    isDefineWait: Boolean,
    useBluetoothDeviceEnabled: Boolean,
    isSupportBluetoothDevices: Boolean,
    bondedDevices: List<BluetoothDeviceDomain>,
    selectedReadingMode: ReadMode,
    readingModeTabs: List<ReadMode>,
    onDefineCursorClickListener: () -> Unit,
    onPowerChanged: (powerModule: String) -> Unit,
    onWritePowerChanged: (power: String) -> Unit,
    onReadingTabClickListener: (readingMode: ReadMode) -> Unit,
    onUseBluetoothDeviceClickListener: (checked: Boolean) -> Unit,
    onDeviceClickListener: (device: BluetoothDeviceDomain) -> Unit = {}
) {
    // The list is built from a fixed first item, an optional Bluetooth device section, and a final
    // item for the reading-mode selector.
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        item {
            Spacer(
                modifier = Modifier.height(24.dp)
            )
            Text(
                text = stringResource(R.string.reader_read_power_default_title),
                modifier = Modifier.padding(horizontal = 16.dp),
                fontWeight = FontWeight.Medium,
                style = AppTheme.typography.body1
            )
            Spacer(modifier = Modifier.height(6.dp))
            // power may be null. The menu reports the chosen value as a String, and converting it
            // back is left to the caller's onPowerChanged; the write-power menu below does the
            // same through onWritePowerChanged.
            ReaderPowerMenu(
                power = readerPower,
                onPowerChanged = onPowerChanged,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.reader_write_power_default_title),
                modifier = Modifier.padding(horizontal = 16.dp),
                fontWeight = FontWeight.Medium,
                style = AppTheme.typography.body1
            )
            Spacer(modifier = Modifier.height(6.dp))
            ReaderPowerMenu(
                power = writePower,
                onPowerChanged = onWritePowerChanged,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The cursor row's label and key box depend on isDefineWait and on whether Bluetooth
            // device use is on (see DefineCursorComponent).
            DefineCursorComponent(
                onDefineCursorClickListener = onDefineCursorClickListener,
                keyCode = keyCode,
                waitDefine = isDefineWait,
                isBluetoothDeviceEnabled = useBluetoothDeviceEnabled,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The on/off switch for Bluetooth devices is offered only when the hardware reports
            // support.
            if (isSupportBluetoothDevices) {
                UseBluetoothDeviceComponent(
                    useBluetoothDeviceEnabled = useBluetoothDeviceEnabled,
                    onUseBluetoothDeviceChecked = onUseBluetoothDeviceClickListener
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // The device section is gated only by useBluetoothDeviceEnabled; isSupportBluetoothDevices
        // is not checked here. It adds a header item followed by either the bonded devices or an
        // empty placeholder.
        if (useBluetoothDeviceEnabled) {
            item {
                BluetoothDeviceHeader()
            }
            if (bondedDevices.isNotEmpty()) {
                // Devices are keyed by address, so every address in bondedDevices has to be
                // unique, or LazyColumn throws.
                itemsIndexed(
                    items = bondedDevices,
                    key = { _, item -> item.address }
                ) { i, item ->
                    DeviceItem(
                        item = item,
                        onDeviceClickListener = onDeviceClickListener,
                        isShowBottomLine = bondedDevices.lastIndex != i
                    )
                }
                item {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            } else {
                // The empty case is one item: the placeholder padded by 12dp above and below.
                item {
                    Spacer(modifier = Modifier.height(12.dp))

                    EmptyBluetoothDevices()

                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }

        // The reading-mode selector always comes last, whether or not the device section is
        // present.
        item {
            Text(
                text = stringResource(R.string.reading_mode_default),
                modifier = Modifier.padding(horizontal = 16.dp),
                fontWeight = FontWeight.Medium,
                style = AppTheme.typography.body1
            )
            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier.padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                ReadingModeTabs(
                    list = readingModeTabs,
                    selectedMode = selectedReadingMode,
                    onModeSelect = onReadingTabClickListener
                )
            }
        }
    }

    // While isLoading is true, a spinner row with a loading caption is emitted in the same page
    // content after the list.
    if (isLoading) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            CircularProgressIndicator()
            Text(
                text = stringResource(id = R.string.module_settings_loading),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.body1
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun Content(
    state: ModuleSettingsStore.State,
    values: PaddingValues,
    list: List<BaseTab>,
    pagerState: PagerState,
    scope: CoroutineScope,
    onTabClickListener: (page: Int) -> Unit
) {
    // Applies only the top and bottom padding from the Scaffold, so the tabs and pages clear the
    // toolbar and bottom bar.
    Column(
        modifier = Modifier
            .padding(
                top = values.calculateTopPadding(),
                bottom = values.calculateBottomPadding()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Receives the same tab list and pagerState as the pager, plus state.selectedPage and
        // scope, and reports taps through onTabClickListener.
        Header(
            list = list,
            pagerState = pagerState,
            selectedPage = state.selectedPage,
            scope = scope,
            onTabClickListener = onTabClickListener
        )
        // The page count equals the tab count, and each page index looks up its BaseTab in list
        // and calls its screen lambda. Index n therefore always shows the nth tab built in
        // ModuleSettingsScreen.
        HorizontalPager(
            count = list.size,
            state = pagerState
        ) { page ->
            list[page].screen()
        }
    }
}

@Composable
private fun SyncFileComponent(
    syncFileEnabled: Boolean,
    onSyncFileChecked: (enabled: Boolean) -> Unit
) {
    // The label sits on the left and the switch on the right: the weighted spacer pushes the
    // switch to the edge, and the fixed 16dp spacer keeps a minimum gap even when the label is
    // long.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(stringResource(R.string.module_settings_sync_file))
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.width(16.dp))

        // A controlled switch: checked comes from state, and a flip only calls onSyncFileChecked
        // with the new value. The thumb moves once the caller supplies updated state.
        Switch(
            checked = syncFileEnabled,
            onCheckedChange = onSyncFileChecked,
            colors = SwitchDefaults.colors(
                checkedThumbColor = white,
                checkedTrackColor = AppTheme.colors.mainColor
            )
        )
    }
}

@Composable
private fun UseBluetoothDeviceComponent(
    useBluetoothDeviceEnabled: Boolean,
    onUseBluetoothDeviceChecked: (enabled: Boolean) -> Unit
) {
    // Same label-and-switch layout as the sync-file row, with the same controlled behaviour: the
    // switch follows useBluetoothDeviceEnabled from state.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(stringResource(R.string.module_settings_use_bluetooth_device))
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.width(16.dp))

        Switch(
            checked = useBluetoothDeviceEnabled,
            onCheckedChange = onUseBluetoothDeviceChecked,
            colors = SwitchDefaults.colors(
                checkedThumbColor = white,
                checkedTrackColor = AppTheme.colors.mainColor
            )
        )
    }
}

@Composable
private fun DefineCursorComponent(
    onDefineCursorClickListener: () -> Unit,
    keyCode: Int,
    waitDefine: Boolean,
    isBluetoothDeviceEnabled: Boolean = false,
) {
    // Modifier order matters here. clip comes before clickable, so the click ripple is bounded by
    // the rounded corners. The background is drawn under the content, and the final padding insets
    // the content within it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onDefineCursorClickListener)
            .background(graphite2, RoundedCornerShape(8.dp))
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(8.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_reader),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.mainColor)
        )
        Spacer(modifier = Modifier.width(16.dp))
        // Label choice: while waiting for a key press (waitDefine), it shows the cursor-click
        // prompt. Otherwise it shows the barcode variant when Bluetooth device use is on, and the
        // plain define-cursor text when it is off. For example, waitDefine false with Bluetooth
        // enabled picks module_settings_define_cursor_barcode.
        Text(
            text = stringResource(
                id = if (waitDefine) {
                    R.string.module_settings_cursor_click
                } else {
                    if (isBluetoothDeviceEnabled) {
                        R.string.module_settings_define_cursor_barcode
                    } else {
                        R.string.module_settings_define_cursor
                    }
                }
            ).uppercase(),
            color = AppTheme.colors.mainColor,
            style = AppTheme.typography.body2
        )

        Spacer(modifier = Modifier.weight(1f))

        // The raw keyCode number is shown. In the waiting state the box gets a main-colour border
        // and graphite6 text; otherwise it has no border and graphite4 text, so the pending state
        // stands out.
        Text(
            text = keyCode.toString(),
            modifier = if (waitDefine) {
                Modifier
                    .background(white, RoundedCornerShape(8.dp))
                    .border(1.dp, AppTheme.colors.mainColor, RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            } else {
                Modifier
                    .background(white, RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            },
            color = if (waitDefine) graphite6 else graphite4,
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.body2
        )
    }
}

@Composable
fun DeviceItem(
    item: BluetoothDeviceDomain,
    onDeviceClickListener: (device: BluetoothDeviceDomain) -> Unit,
    isShowBottomLine: Boolean
) {
    // The whole row is clickable and passes the device itself to the callback, so the caller
    // learns which bonded device was chosen.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onDeviceClickListener(item)
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The text column takes 70% of the row width, which limits how far long device names and
        // addresses spread.
        Column(
            modifier = Modifier.fillMaxWidth(0.7f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                item.name,
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.subtitle1
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The address is inserted into a formatted string resource, so the label around it can
            // come from localisation.
            Text(
                stringResource(id = R.string.module_settings_device_address, item.address),
                color = AppTheme.colors.secondaryColor,
                style = AppTheme.typography.subtitle1
            )
        }
    }
    // The divider is emitted after the Row, so it sits below the row's padded area rather than
    // inside it.
    if (isShowBottomLine) {
        BottomLine()
    }
}

/**
 * Renders the screen with a default State, a 24 inset and no-op callbacks, so the preview shows
 * the initial layout and controls do nothing.
 */
@Preview(showSystemUi = true)
@Composable
fun ModuleSettingsScreenPreview() {
    ModuleSettingsScreen(
        state = ModuleSettingsStore.State(),
        appInsets = AppInsets(24),
        onBackClickListener = {},
        onDefineCursorClickListener = {},
        onSaveClickListener = {},
        onPowerChanged = {},
        onWritePowerChanged = {},
        onDynamicSaveInventoryChanged = {},
        onClearButtonClicked = {},
        onDismissDialog = {},
        onConfirmClearDbClickListener = {},
        onReadingTabClickListener = {},
        onSyncFileChecked = {},
        onGetLogClicked = {},
        onUseBluetoothDeviceClickListener = {},
        onDeviceClickListener = {},
        onGetDbClicked = {},
        onTabClickListener = {},
        changeAOCardSettingsClickListener = {},
        changeReserveCardSettingsClickListener = {},
        onShowInventoryDialog = {},
        onShowFilterLabel = {},
        onCloseClickListener = {},
        onConfirmGoBackClicked = {},
        onSaveAndGoBackClicked = {}
    )
}
