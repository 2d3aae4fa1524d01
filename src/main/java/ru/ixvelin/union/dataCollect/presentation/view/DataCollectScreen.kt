/*
 * Renders a data-collection screen in Jetpack Compose from a DataCollectStore.State snapshot,
 * holding no state of its own. Every tap is forwarded to a callback passed in by the caller. The
 * Scaffold places a toolbar with back, download and delete actions on top, and a bottom bar with
 * the collected count and reading-mode controls. The body either lists the scanned strings or
 * shows a placeholder, and a permissions dialog is drawn over it while the state asks for one.
 */
package ru.ixvelin.union.dataCollect.presentation.view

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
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
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.dataCollect.presentation.store.DataCollectStore
import ru.ixvelin.union.design.components.BaseFeatureIconActionButton
import ru.ixvelin.union.readerView.presentation.view.ReaderBottomBar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ConfirmAlertDialog
import ru.ixvelin.union.ui.ImageButton
import ru.ixvelin.union.ui.graphite4

/**
 * Recomposes from whatever state the caller passes. Download is enabled only when state.count is
 * nonzero, so a count of 0 turns download taps into no-ops.
 */
@Composable
fun DataCollectScreen(
    state: DataCollectStore.State,
    appInsets: AppInsets,
    onReadingModeClickListener: () -> Unit,
    onBackClickListener: () -> Unit,
    onDropClickListener: () -> Unit,
    onDownloadClickListener: () -> Unit,
    onOpenSettingsClickListener: () -> Unit,
    onDismissedClickListener: () -> Unit,
    onOpenBarcodeCameraClickListener: () -> Unit
) {
    AppTheme {
        // The inset numbers are used directly as dp values, so a topInset of 24 becomes 24.dp of
        // top padding.
        Scaffold(
            modifier = Modifier
                .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            topBar = {
                Toolbar(
                    onBackClickListener = onBackClickListener,
                    onDropClickListener = onDropClickListener,
                    onDownloadClickListener = onDownloadClickListener,
                    downloadEnabled = state.count != 0
                )
            },
            bottomBar = {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // If mode is camera then add camera btn
                    if (state.readingModeTab == ReadMode.BARCODE_CAMERA) {
                        // Shown only in BARCODE_CAMERA mode; in other modes the count text becomes
                        // the first item in the row.
                        Box(
                            modifier = Modifier.padding(start = 16.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Tapping this calls onOpenBarcodeCameraClickListener; the 13dp
                            // padding sits around the icon inside the button.
                            ImageButton(
                                imageId = R.drawable.ic_camera,
                                onClick = onOpenBarcodeCameraClickListener,
                                paddings = PaddingValues(13.dp)
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }
                    // Display count of reading tags
                    val composedString = buildString {
                        // stringResource has to be read during composition, which works here
                        // because buildString runs its block inline. With a count of 5 the text is
                        // the label, a newline, then 5, so it spans two lines.
                        append(stringResource(id = R.string.total_collected_count))
                        append("\n")
                        // Uses state.count rather than the size of scanningObjects, so the two
                        // values are independent inputs.
                        append(state.count)
                    }
                    Text(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                        text = composedString,
                        color = AppTheme.colors.mainTextColor,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        style = AppTheme.typography.body2
                    )
                    // A fixed 12dp gap separates the count text from the reading-mode controls.
                    Spacer(modifier = Modifier.width(12.dp))
                    // Receives the current mode tab and reports taps through
                    // onReadingModeClickListener; switching modes is left to the caller.
                    ReaderBottomBar(
                        readingModeTab = state.readingModeTab,
                        onReadingModeClickListener = onReadingModeClickListener,
                    )
                }
            }) {
            // Passes the Scaffold's inner padding so the list is not drawn under the top and
            // bottom bars.
            Content(state, it, state.scanningObjects)
            // Shown only while dialogType is PERMISSIONS. Confirm calls
            // onOpenSettingsClickListener, and dismiss or cancel calls onDismissedClickListener.
            if (state.dialogType == AlertType.PERMISSIONS) {
                ConfirmAlertDialog(
                    confirmTextRes = R.string.open_app_settings,
                    dismissTextRes = R.string.common_cancel,
                    textRes = R.string.permission_dialog,
                    onDismiss = onDismissedClickListener,
                    onConfirmClick = onOpenSettingsClickListener
                )
            }
        }
    }
}

/**
 * The empty check reads state.scanningObjects, but the list that gets rendered is the separate
 * scanningObjects parameter. The empty branch ignores the Scaffold padding and centers the
 * placeholder over the whole area.
 */
@Composable
private fun Content(
    state: DataCollectStore.State,
    values: PaddingValues,
    scanningObjects: List<String>
) {
    when {
        state.scanningObjects.isNotEmpty() -> {
            ScanningObjectIsNotEmptyScreen(values, scanningObjects)
        }
        else -> {
            ObjectListEmpty(PaddingValues())
        }
    }
}

@Composable
private fun Toolbar(
    onBackClickListener: () -> Unit,
    onDropClickListener: () -> Unit,
    onDownloadClickListener: () -> Unit,
    downloadEnabled: Boolean
) {
    // The download button is always drawn, and its tap is simply ignored while downloadEnabled is
    // false. Delete has no such guard, uses the platform delete icon tinted in the theme's danger
    // color, and always calls onDropClickListener.
    BaseToolbar(
        title = stringResource(id = R.string.data_collect_title),
        startImageId = R.drawable.ic_arrow_back,
        onStartImageClickListener = onBackClickListener,
        content = {
            BaseFeatureIconActionButton(
                painterResource(id = R.drawable.ic_download),
                onClick = { if (downloadEnabled) onDownloadClickListener() }
            )
            BaseFeatureIconActionButton(
                painterResource(id = android.R.drawable.ic_menu_delete),
                onDropClickListener,
                color = ru.ixvelin.union.design.theme.AppTheme.colors.danger
            )
        }
    )
}

@Composable
private fun ScanningObjectIsNotEmptyScreen(
    values: PaddingValues,
    scanningObjects: List<String>
) {
    // Keyed on scanningObjects, so the item lambda is rebuilt only when a list that is not equal
    // to the previous one arrives.
    val content: LazyListScope.() -> Unit = remember(scanningObjects) {
        {
            // Items have no keys, so identity is positional and duplicate strings, such as
            // repeated RFID reads, each get their own row.
            itemsIndexed(scanningObjects) { index, _ ->
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = scanningObjects[index]
                )
            }
        }
    }

    // Fills the available space and applies the Scaffold padding, so the first and last rows stay
    // clear of the bars.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(values),
        content = content
    )
}

@Composable
private fun ObjectListEmpty(
    values: PaddingValues
) {
    // Centers an icon, a 12dp gap and a hint text both vertically and horizontally, all tinted
    // graphite4.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_reader),
            contentDescription = null,
            colorFilter = ColorFilter.tint(graphite4)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.text_begin_scanning),
            color = graphite4,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body1
        )
    }
}

@Composable
@Preview
fun DataCollectScreenPreview() {
    // Sample state with nine entries, including repeated barcode and RFID strings, to exercise the
    // list branch; all other fields keep their defaults.
    val state = DataCollectStore.State(
        scanningObjects = listOf(
            "Barcode : 001364796215",
            "RFID : E1568122212215464651564654",
            "RFID : E1568122212215464651564654",
            "RFID : E1568122212215464651564654",
            "RFID : E1568122212215464651564654",
            "RFID : E1568122212215464651564654",
            "Barcode : 001364796215",
            "Barcode : 001364796215",
            "Barcode : 001364796215",
        )
    )
    // Default insets and empty callbacks, so the preview renders without padding and taps do
    // nothing.
    val insets = AppInsets()
    DataCollectScreen(
        state = state,
        appInsets = insets,
        onReadingModeClickListener = {},
        onBackClickListener = {},
        onDropClickListener = {},
        onDownloadClickListener = {},
        onOpenSettingsClickListener = {},
        onDismissedClickListener = {},
        onOpenBarcodeCameraClickListener = {},
    )
}
