/*
 * Renders the identify screen purely from an IdentifyStore.State snapshot and forwards every user
 * action unchanged to the caller's lambdas, so the screen keeps no state of its own and redraws
 * whenever a new state arrives. A Scaffold holds three parts. The top bar shows the collected
 * count with clear and add actions. The bottom bar holds the count and the reading-mode controls.
 * The body shows either the accounting-object list or an empty-list placeholder. After the
 * Scaffold, a loading indicator and at most one dialog, picked by state.dialogType, are emitted as
 * later siblings.
 */
package ru.ixvelin.union.identify.presentation.view

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets

import reader.ReadMode

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectStatus
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.design.components.BaseFeatureIconActionButton
import ru.ixvelin.union.design.components.BaseFeatureTextBackButton
import ru.ixvelin.union.design.components.BaseFeatureTopBar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography
import ru.ixvelin.union.identify.domain.NomenclatureReserveDomain
import ru.ixvelin.union.identify.presentation.store.IdentifyStore
import ru.ixvelin.union.readerView.presentation.view.ReaderBottomBar
import ru.ixvelin.union.ui.ConfirmAlertDialog
import ru.ixvelin.union.ui.ImageButton
import ru.ixvelin.union.ui.listAction.DialogActionType
import ru.ixvelin.union.ui.listAction.ListActionDialog

/**
 * Отображает данные экрана
 * [IdentifyStore.State] состояние сторы
 * [AppInsets] отступы
 * [onReadingModeClickListener] нажатие на кнопку режима чтения
 * [onBackClickListener] нажатие на кнопку возврата
 * [onObjectClickListener] нажатие на объект
 * [onPlusClickListener] нажатие на кнопку добавления
 * [onListActionDialogDismissed] обработать закрытие диалога
 * [onListActionDialogClick] обработать нажатие на кнопку действий
 * [onNomenclatureReserveClickListener] обработать нажатие на кнопку резервов по номенклатуре
 * [onSearchEpcTagClicked] обработать нажатие на кнопку поиска EPC тега
 * [onOpenSettingsClickListener] обработать нажатие на кнопку открытия настроек
 * [onDismissedClickListener] обработать закрытие
 */
@Composable
@Suppress("LongParameterList")
fun IdentifyScreen(
    state: IdentifyStore.State,
    appInsets: AppInsets,
    onReadingModeClickListener: () -> Unit,
    onBackClickListener: () -> Unit,
    onObjectClickListener: (AccountingObjectDomain) -> Unit,
    onDropClickListener: () -> Unit,
    onPageChanged: (Int) -> Unit,
    onPlusClickListener: () -> Unit,
    onListActionDialogDismissed: () -> Unit,
    onListActionDialogClick: (DialogActionType) -> Unit,
    onNomenclatureReserveClickListener: (NomenclatureReserveDomain) -> Unit,
    onSearchEpcTagClicked: (String) -> Unit,
    onOpenSettingsClickListener: () -> Unit,
    onDismissedClickListener: () -> Unit,
    onOpenBarcodeCameraClickListener: () -> Unit
) {
    // Only the Scaffold sits inside this theme block. The loading box and the dialogs further down
    // are emitted after the block ends, as siblings of it.
    ru.ixvelin.union.design.theme.AppTheme {
        // The inset values are turned into dp with .dp, so AppInsets must already hold
        // density-independent numbers. Only top and bottom insets are applied here, and side
        // insets are not used.
        Scaffold(
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp
            ),
            backgroundColor = AppTheme.colors.canvas,
            topBar = {
                Toolbar(
                    scannedCount = state.accountingObjects.size,
                    onBackClickListener = onBackClickListener,
                    onDropClickListener = onDropClickListener,
                    onPlusClickListener = onPlusClickListener
                )
            },
            bottomBar = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The camera shortcut appears only in BARCODE_CAMERA mode. In any other mode,
                    // such as the RFID mode used by the preview, the row starts directly with the
                    // count text.
                    if (state.readingModeTab == ReadMode.BARCODE_CAMERA) {
                        Box(
                            modifier = Modifier.padding(start = 16.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Tapping the camera image only calls
                            // onOpenBarcodeCameraClickListener. Opening the camera is left to the
                            // caller.
                            ImageButton(
                                imageId = R.drawable.ic_camera,
                                paddings = PaddingValues(13.dp),
                                onClick = onOpenBarcodeCameraClickListener
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }
                    // The label and the number go on two lines joined by a newline. With three
                    // objects, the first line is the total_collected_count string and the second
                    // line is "3". The same size value also feeds the top bar, so both counts
                    // always agree.
                    Text(
                        text = stringResource(id = R.string.total_collected_count) + "\n" + state.accountingObjects.size,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                        color = ru.ixvelin.union.design.theme.AppTheme.colors.mainTextColor,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        style = ru.ixvelin.union.design.theme.AppTheme.typography.body2
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // The bar receives the current tab so it can show which mode is active. Mode
                    // clicks go straight to onReadingModeClickListener, and the new mode only
                    // shows once the caller updates state.readingModeTab.
                    ReaderBottomBar(
                        readingModeTab = state.readingModeTab,
                        onReadingModeClickListener = onReadingModeClickListener
                    )
                }
            },
            content = { paddingValues ->
                Content(
                    state = state,
                    onObjectClickListener = onObjectClickListener,
                    paddingValues = paddingValues,
                    onSearchEpcTagClicked = onSearchEpcTagClicked
                )
            }
        )
    }
    // While isIdentifyLoading is true, a centered spinner is drawn in a full-width box with 4dp
    // vertical padding. The box takes only the spinner's height rather than the whole screen.
    if (state.isIdentifyLoading) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
    // At most one dialog is shown per state, chosen by dialogType. Any value not listed, handled
    // by the empty else branch, shows no dialog. Closing a dialog here only calls back, so it
    // stays visible until the caller changes dialogType.
    when (state.dialogType) {
        AlertType.LIST_ACTION -> {
            // The dialog gets both the list of actions and the action currently loading, so it can
            // mark that one action as in progress. The chosen action is passed back as a
            // DialogActionType.
            ListActionDialog(
                listDialogAction = state.listDialogAction,
                onDismiss = onListActionDialogDismissed,
                loadingDialogActionType = state.loadingDialogAction,
                onActionClick = onListActionDialogClick
            )
        }

        AlertType.PERMISSIONS -> {
            // The confirm button routes to onOpenSettingsClickListener. Cancel and outside
            // dismissal both route to onDismissedClickListener.
            ConfirmAlertDialog(
                confirmTextRes = R.string.open_app_settings,
                dismissTextRes = R.string.common_cancel,
                textRes = R.string.permission_dialog,
                onDismiss = onDismissedClickListener,
                onConfirmClick = onOpenSettingsClickListener
            )
        }

        AlertType.ERROR_NOMENCLATURE_IS_NOT_EMPTY -> {
            // For this message-only dialog, confirm and dismiss are wired to the same callback.
            // Whichever way the user leaves, the caller sees one identical close event.
            ConfirmAlertDialog(
                textRes = R.string.dialog_identify_nomenclature_error,
                onDismiss = onDismissedClickListener,
                onConfirmClick = onDismissedClickListener
            )
        }

        AlertType.ERROR_AO_IS_EMPTY -> {
            // Uses the same close-only wiring as the branch above, with its own text resource.
            ConfirmAlertDialog(
                textRes = R.string.dialog_identify_ao_is_empty_error,
                onDismiss = onDismissedClickListener,
                onConfirmClick = onDismissedClickListener
            )
        }

        AlertType.SHOW_INFO -> {
            // The SHOW_INFO branch also closes through onDismissedClickListener on both buttons
            // and only changes the text shown.
            ConfirmAlertDialog(
                textRes = R.string.dialog_identify_ao_is_more_one_error,
                onDismiss = onDismissedClickListener,
                onConfirmClick = onDismissedClickListener
            )
        }

        else -> {}
    }
}

/**
 * Отображает данный для экрана
 * [IdentifyStore.State] состояние сторы
 * [onObjectClickListener] нажатие на объект
 * [paddingValues] отступы
 */
@Composable
private fun Content(
    state: IdentifyStore.State,
    onObjectClickListener: (AccountingObjectDomain) -> Unit,
    paddingValues: PaddingValues,
    onSearchEpcTagClicked: (String) -> Unit
) {
    // The list is shown only when at least one object exists. An empty list falls back to the
    // placeholder, and the toolbar still shows a count of 0.
    if (state.accountingObjects.isNotEmpty()) {
        AccountingObjectsScreen(
            accountingObjects = state.accountingObjects,
            onObjectClickListener = onObjectClickListener,
            paddingValues = paddingValues,
            showDropdownMenu = state.showDropdownMenu,
            onSearchEpcTagClicked = { tag -> onSearchEpcTagClicked(tag) }
        )
    } else {
        // The placeholder gets empty padding instead of the Scaffold's paddingValues. Its centered
        // content is therefore laid out against the whole content slot, ignoring the space taken
        // by the bars.
        EmptyListStub(paddingValues = PaddingValues())
    }
}

/**
 * Отображает количество и кнопку возврата
 * [scannedCount] кол-во добавленных
 * [onBackClickListener] нажатие на кнопку возврата
 * [onDropClickListener] нажатие на кнопку очистки
 * [onPlusClickListener] нажатие на кнопку добавления
 */
@Suppress("kotlin:S107", "LongMethod")
@Composable
private fun Toolbar(
    scannedCount: Int,
    onBackClickListener: () -> Unit,
    onDropClickListener: () -> Unit,
    onPlusClickListener: () -> Unit
) {
    // The clear action is guarded twice by scannedCount. At 0 it takes the dangerDisabled color
    // and a tap does nothing. At 3 it uses the danger color and a tap calls onDropClickListener.
    // The add action has no guard and always forwards the tap. The afterTitle text repeats the
    // count on a single line, for example "label: 3".
    BaseFeatureTopBar(
        title = stringResource(id = R.string.identify_title),
        backgroundColor = AppTheme.colors.topBar,
        navigation = {
            BaseFeatureTextBackButton(
                icon = painterResource(id = R.drawable.ic_arrow_back),
                text = stringResource(id = R.string.menu),
                onClick = onBackClickListener
            )
        },
        actions = {
            BaseFeatureIconActionButton(
                icon = painterResource(id = android.R.drawable.ic_menu_delete),
                onClick = { if (scannedCount > 0) onDropClickListener() },
                color = if (scannedCount > 0) AppTheme.colors.danger else AppTheme.colors.dangerDisabled
            )
            BaseFeatureIconActionButton(
                icon = painterResource(id = R.drawable.ic_plus),
                onClick = onPlusClickListener
            )
        },
        afterTitle = {
            Text(
                text = "${stringResource(id = R.string.total_collected_count)}: $scannedCount",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = AppTheme.colors.topBarSecondary,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTypography.normal13
            )
        }
    )
}

/**
 * Отображение списка учитываемых ценностей
 * [accountingObjects] список учитываемых ценностей
 * [onObjectClickListener] нажатие на объект
 * [paddingValues] отступы
 */
@Composable
private fun AccountingObjectsScreen(
    accountingObjects: List<AccountingObjectDomain>,
    onObjectClickListener: (AccountingObjectDomain) -> Unit,
    paddingValues: PaddingValues,
    showDropdownMenu: Boolean,
    onSearchEpcTagClicked: (String) -> Unit
) {
    // Keying on the list size makes Compose rebuild the LazyColumn whenever an object is added or
    // removed. That rebuild drops its remembered state, such as scroll position. Changes that keep
    // the size the same reuse the existing column.
    key(accountingObjects.size) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(AppTheme.colors.canvas)
        ) {
            // Items are keyed by item.id, so ids must be unique within the list, because
            // LazyColumn rejects duplicate keys. The item value itself is ignored.
            // AccountingObjectItemContent receives the whole list and returns a lambda that is
            // invoked with this item scope and the row index, so the row is resolved by index.
            itemsIndexed(accountingObjects, key = { _, item -> item.id }) { index, _ ->
                AccountingObjectItemContent(
                    items = accountingObjects,
                    accountingObjects = accountingObjects,
                    onObjectClickListener = onObjectClickListener,
                    showDropdownMenu = showDropdownMenu,
                    onSearchEpcTagClicked = onSearchEpcTagClicked
                ).invoke(this, index)
            }
            // A trailing spacer adds space equal to the Scaffold's bottom padding after the last
            // row. This comes on top of the bottom padding already applied to the column itself,
            // so the last item can scroll clear of the bottom bar.
            item {
                Spacer(modifier = Modifier.height(paddingValues.calculateBottomPadding()))
            }
        }
    }
    // This 10dp spacer sits outside the keyed block and the LazyColumn. It is emitted as a
    // separate sibling in the Scaffold content slot rather than inside the list.
    Spacer(modifier = Modifier.height(10.dp))
}

/**
 * Отображает заглушку для пустого списка данных
 * [paddingValues] отступы
 */
@Composable
private fun EmptyListStub(paddingValues: PaddingValues) {
    // The column fills the space and centers the icon and the hint on both axes.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon has no content description, so accessibility services rely on the text below it
        // for the message.
        Icon(
            painter = painterResource(R.drawable.ic_reader),
            contentDescription = null,
            tint = AppTheme.colors.placeholder
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.text_begin_identify),
            color = AppTheme.colors.textMuted,
            textAlign = TextAlign.Center,
            style = AppTypography.normal14
        )
    }
}

/**
 * Превью экрана
 */
@Suppress("MagicNumber")
@Preview
@Composable
fun IdentifyScreenPreview() {
    // The preview builds three objects with ids "1", "2" and "3" and otherwise identical data. The
    // distinct ids satisfy the list's item key. RFID mode is used, so the camera button stays
    // hidden, every callback is a no-op, and three rows with a count of 3 are shown.
    IdentifyScreen(
        state = IdentifyStore.State(
            accountingObjects = listOf("1", "2", "3").map { id ->
                AccountingObjectDomain(
                    id = id,
                    title = "Широкоформатный жидкокристалический монитор Samsung",
                    status = ObjectStatus("Доступен"),
                    listMainInfo = listOf(
                        ObjectInfoDomain(
                            title = R.string.auth_main_title,
                            value = "таылватвлываывалвыоалвыа"
                        )
                    ),
                    comment = null,
                    marked = true,
                    requiresRepair = false
                )
            },
            selectedPage = 1,
            readingModeTab = ReadMode.RFID
        ),
        appInsets = AppInsets(),
        onReadingModeClickListener = {},
        onBackClickListener = {},
        onObjectClickListener = {},
        onDropClickListener = {},
        onPageChanged = {},
        onPlusClickListener = {},
        onListActionDialogDismissed = {},
        onListActionDialogClick = {},
        onNomenclatureReserveClickListener = {},
        onSearchEpcTagClicked = {},
        onOpenSettingsClickListener = {},
        onDismissedClickListener = {},
        onOpenBarcodeCameraClickListener = {}
    )
}
