/*
 * Renders the quick-mark screen from a QuickMarkStore.State and sends every user action back as a
 * QuickMarkStore.Intent through the single intentHandler callback, so the screen keeps no state of
 * its own. QuickMarkScreen builds a themed Scaffold with a toolbar for back and delete, a bottom
 * bar with reading-mode controls, and a body picked by Content. That body is the scanned
 * accounting object when one is present, otherwise an empty-scan prompt. A progress overlay and an
 * EPC-write dialog are layered over the screen, driven by flags in the state.
 */
package ru.ixvelin.union.quickMark.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets

import reader.ReadMode

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.design.components.BaseFeatureIconActionButton
import ru.ixvelin.union.design.theme.AppTheme as DesignTheme
import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore
import ru.ixvelin.union.readerView.presentation.view.ReaderBottomBar
import ru.ixvelin.union.ui.AccountingObjectItem
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ImageButton
import ru.ixvelin.union.ui.InfoDialog
import ru.ixvelin.union.ui.black
import ru.ixvelin.union.ui.graphite4
import ru.ixvelin.union.ui.red5

/**
 * Each click lambda is wrapped in remember(intentHandler), so the same lambda is reused across
 * recompositions and rebuilt only when a different handler is passed.
 */
@Composable
fun QuickMarkScreen(
    state: QuickMarkStore.State,
    appInsets: AppInsets,
    intentHandler: (QuickMarkStore.Intent) -> Unit,
) {
    AppTheme {
        // The inset values are used directly as dp, so the Scaffold keeps its bars clear of the
        // top and bottom system areas.
        Scaffold(
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp,
            ),
            topBar = {
                BaseToolbar(
                    title = stringResource(R.string.quick_mark),
                    startImageId = R.drawable.ic_arrow_back,
                    onStartImageClickListener = remember(intentHandler) { { intentHandler(QuickMarkStore.Intent.GoBack) } },
                ) {
                    // The delete action sends a bare DeleteAccountingObject intent with no
                    // argument, so the store decides which object is affected.
                    BaseFeatureIconActionButton(
                        icon = painterResource(android.R.drawable.ic_menu_delete),
                        onClick = remember(intentHandler) {
                            { intentHandler(QuickMarkStore.Intent.DeleteAccountingObject) }
                        },
                        color = DesignTheme.colors.danger
                    )
                }
            },
            bottomBar = {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The camera shortcut is shown only while the reading mode is BARCODE_CAMERA;
                    // in any other mode the row holds only ReaderBottomBar.
                    if (state.readingModeTab == ReadMode.BARCODE_CAMERA) {
                        Box(
                            modifier = Modifier.padding(start = 16.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            ImageButton(
                                imageId = R.drawable.ic_camera,
                                paddings = PaddingValues(13.dp),
                                onClick = remember(intentHandler) {
                                    { intentHandler(QuickMarkStore.Intent.OpenBarcodeCamera) }
                                },
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }

                    // Tapping the mode control sends ReadingModeClick with no target mode, so the
                    // store picks the next mode and the new readingModeTab flows back in through
                    // state.
                    ReaderBottomBar(
                        readingModeTab = state.readingModeTab,
                        onReadingModeClickListener = remember(intentHandler) {
                            { intentHandler(QuickMarkStore.Intent.ReadingModeClick) }
                        }
                    )
                }
            },
        ) { values ->
            Content(state, values)
        }
        // The overlay is placed after the Scaffold inside the same theme, so it is drawn over the
        // screen content for as long as showProgressBar stays true.
        if (state.showProgressBar) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
    // Only WRITE_EPC opens a dialog; every other dialogType value, including no dialog, renders
    // nothing here.
    when(state.dialogType) {
        AlertType.WRITE_EPC -> {
            // When rfidError is empty, the dialog shows the default write-EPC title in black. Any
            // non-empty error text replaces that title and is drawn in red5.
            InfoDialog(
                title = state.rfidError.ifEmpty { stringResource(R.string.common_write_epc_dialog_title) },
                textColor = if (state.rfidError.isEmpty()) black else red5,
                onDismiss = remember(intentHandler) { { intentHandler(QuickMarkStore.Intent.OnDismissed) } }
            )
        }
        else -> {}
    }
}

@Composable
private fun Content(state: QuickMarkStore.State, values: PaddingValues) {
    // A null accountingObject means nothing has been scanned yet. The empty prompt gets an empty
    // PaddingValues instead of the Scaffold's values, so it is centred in the whole content area
    // without the bar padding.
    if (state.accountingObject != null) {
        ScanningObjectIsNotEmptyScreen(values, state.accountingObject)
    } else {
        ObjectListEmpty(values = PaddingValues())
    }
}

@Composable
private fun ScanningObjectIsNotEmptyScreen(
    values: PaddingValues,
    domain: AccountingObjectDomain,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(values),
        contentAlignment = Alignment.TopStart,
    ) {
        // status and statusText both come from domain.status, so both are null when the object has
        // no status.
        AccountingObjectItem(
            accountingObject = domain,
            status = domain.status?.type,
            isShowBottomLine = false,
            statusText = domain.status?.text,
        )
    }
}

@Composable
private fun ObjectListEmpty(values: PaddingValues) {
    // The column fills the available space and centres a graphite4-tinted reader icon above the
    // begin-scanning hint.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_reader),
            contentDescription = null,
            colorFilter = ColorFilter.tint(graphite4),
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.text_begin_scanning),
            color = graphite4,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body1,
        )
    }
}
