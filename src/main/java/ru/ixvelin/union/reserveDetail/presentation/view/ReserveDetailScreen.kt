/*
 * Renders the detail screen for one reserve from a ReserveDetailStore state, with every user
 * action passed back to the caller through a callback. A Scaffold holds the toolbar, the
 * reading-mode bottom bar and a body shown through LoadingContent, where ListInfo draws the
 * reserve's object fields and an optional marking button. After the Scaffold, the state's
 * dialogType selects at most one overlay: reserve details, the EPC write result, or a permissions
 * prompt. The preview builds a sample state and passes no-op callbacks.
 */
package ru.ixvelin.union.reserveDetail.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pritatro.core.base.AppInsets
import java.math.BigDecimal
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoBehavior
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.design.components.BaseFeatureIconActionButton
import ru.ixvelin.union.readerView.presentation.view.ReaderBottomBar
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailStore
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ConfirmAlertDialog
import ru.ixvelin.union.ui.ExpandedInfoField
import ru.ixvelin.union.ui.InfoDialog
import ru.ixvelin.union.ui.LoadingContent
import ru.ixvelin.union.ui.black
import ru.ixvelin.union.ui.black_50
import ru.ixvelin.union.ui.red5
import ru.ixvelin.union.utils.ifBlankOrNull

@Composable
fun ReserveDetailScreen(
    state: ReserveDetailStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onReadingModeClickListener: () -> Unit,
    onDocumentSearchClickListener: () -> Unit,
    onDocumentAddClickListener: () -> Unit,
    onMarkingClicked: () -> Unit,
    onWriteEpcDismiss: () -> Unit,
    onLabelTypeEditClickListener: () -> Unit,
    onOpenSettingsClickListener: () -> Unit,
    onDismissedClickListener: () -> Unit,
    onReserveInfoClickListener: () -> Unit,
) {
    // The theme wraps both the Scaffold and the dialog branch, so the overlays use the same
    // typography and colors as the screen.
    AppTheme {
        // The inset values are read as dp, so the whole Scaffold is pushed away from the system
        // bars before its own top and bottom bars are placed.
        Scaffold(
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp
            ),
            topBar = {
                Toolbar(
                    onBackClickListener = onBackClickListener,
                    onDocumentAddClickListener = onDocumentAddClickListener,
                    onDocumentSearchClickListener = onDocumentSearchClickListener,
                    onReserveInfoClickListener = onReserveInfoClickListener
                )
            },
            bottomBar = {
                ReaderBottomBar(
                    readingModeTab = state.readingMode,
                    onReadingModeClickListener = onReadingModeClickListener
                )
            },
            content = { paddingValues ->
                LoadingContent(state.isLoading) {
                    // The padding values from the Scaffold keep this column clear of the toolbar
                    // and bottom bar; without them the first rows would sit under the toolbar.
                    Column(
                        modifier = Modifier
                            .padding(paddingValues),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(16.dp))
                        // While the reserve is still null, the title is an empty string, so the
                        // layout keeps its spacing instead of failing.
                        Text(
                            text = state.reserve?.name ?: "",
                            modifier = Modifier.padding(horizontal = 16.dp),
                            style = AppTheme.typography.h6,
                            fontSize = 19.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // A null reserve gives an empty list. The two flags are passed on
                        // unchanged and only combined inside ListInfo.
                        ListInfo(
                            listInfo = state.reserve?.objectInfo ?: listOf(),
                            showButtons = state.showButtons,
                            canUpdate = state.canUpdate,
                            onMarkingClicked = onMarkingClicked,
                            onLabelTypeEditClickListener = onLabelTypeEditClickListener
                        )
                    }
                }
            }
        )

        // Only these three dialog types draw anything. Any other value, including the idle one,
        // falls through to the empty branch and leaves the screen without an overlay.
        when (state.dialogType) {
            AlertType.SHOW_INFO -> {
                // The full-size dimmed backdrop catches taps anywhere around the list and routes
                // them to onDismissedClickListener, which is the only way this overlay closes.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(black_50)
                        .clickable(
                            onClick = onDismissedClickListener
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    LazyColumn {
                        // If reserveDetailInfo is null, the LazyColumn stays empty. Each entry's
                        // title is force-unwrapped, so every entry shown here must carry a title
                        // resource or composition throws.
                        state.reserve?.reserveDetailInfo?.let { reserveDetailInfo ->
                            items(reserveDetailInfo.size) { index ->
                                val info = reserveDetailInfo[index]
                                ExpandedInfoField(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    label = stringResource(id = info.title!!),
                                    value = info.value ?: "",
                                    cancel = info.cancel
                                )
                            }
                        }
                    }
                }
            }
            // The dialog text depends on rfidError. An empty error shows the default write title
            // in black. A non-empty error such as a reader message replaces the title and turns it
            // red.
            AlertType.WRITE_EPC -> {
                InfoDialog(
                    title = state.rfidError.ifEmpty { stringResource(id = R.string.common_write_epc_dialog_title) },
                    textColor = if (state.rfidError.isEmpty()) {
                        black
                    } else {
                        red5
                    },
                    onDismiss = onWriteEpcDismiss
                )
            }
            // Confirm sends the user to the app settings through onOpenSettingsClickListener,
            // while cancel uses the same dismiss callback as the info overlay.
            AlertType.PERMISSIONS -> {
                ConfirmAlertDialog(
                    onDismiss = onDismissedClickListener,
                    onConfirmClick = onOpenSettingsClickListener,
                    textRes = R.string.permission_dialog,
                    confirmTextRes = R.string.open_app_settings,
                    dismissTextRes = R.string.common_cancel
                )
            }
            else -> {}
        }
    }
}

/**
 * The leading cross icon calls the back callback. The single trailing action opens the reserve
 * info overlay through onReserveInfoClickListener.
 */
@Composable
private fun Toolbar(
    onBackClickListener: () -> Unit,
    onDocumentAddClickListener: () -> Unit,
    onDocumentSearchClickListener: () -> Unit,
    onReserveInfoClickListener: () -> Unit
) {
    BaseToolbar(
        title = stringResource(id = R.string.reserves_title),
        startImageId = R.drawable.ic_cross,
        onStartImageClickListener = onBackClickListener
    ) {
        BaseFeatureIconActionButton(
            icon = painterResource(id = R.drawable.ic_info),
            onClick = onReserveInfoClickListener
        )
    }
}

/**
 * Draws one row per ObjectInfoDomain, picking the row kind from its fieldBehavior. The marking
 * button is appended as the last lazy item. Only LABEL_TYPE rows can become editable, and only
 * when canUpdate is true.
 */
@Composable
private fun ListInfo(
    listInfo: List<ObjectInfoDomain>,
    showButtons: Boolean,
    canUpdate: Boolean,
    onMarkingClicked: () -> Unit,
    onLabelTypeEditClickListener: () -> Unit,
) {
    LazyColumn {
        items(listInfo.size) { index ->
            val info = listInfo[index]
            // valueRes is resolved to text here so it can serve as the row's fallback value.
            // Without a resource, the fallback is empty.
            val message = info.valueRes?.let {
                stringResource(id = it)
            } ?: ""
            when (info.fieldBehavior) {
                ObjectInfoBehavior.DEFAULT -> {
                    // The label prefers the literal name, then the title resource, then an empty
                    // string. The value passes message to ifBlankOrNull as its fallback, and
                    // orEmpty turns a remaining null into an empty string.
                    ExpandedInfoField(
                        modifier = Modifier
                            .fillMaxWidth(),
                        label = info.name ?: info.title?.let {
                            stringResource(
                                id = it
                            )
                        }
                        ?: "",
                        value = info.value.ifBlankOrNull { message }.orEmpty(),
                        cancel = info.cancel
                    )
                }
                // This is the same label and value logic as the default row, plus an edit action
                // that is enabled by canUpdate and calls onLabelTypeEditClickListener.
                ObjectInfoBehavior.LABEL_TYPE -> {
                    ExpandedInfoField(
                        modifier = Modifier
                            .fillMaxWidth(),
                        label = info.name ?: info.title?.let {
                            stringResource(
                                id = it
                            )
                        }
                        ?: "",
                        value = info.value.ifBlankOrNull { message }.orEmpty(),
                        canEdit = canUpdate,
                        onEditClickListener = onLabelTypeEditClickListener,
                        cancel = info.cancel
                    )
                }
            }
        }
        // Both flags must be true. For example, showButtons true with canUpdate false hides the
        // button, and it also leaves label-type rows uneditable.
        if (showButtons && canUpdate) {
            item {
                Spacer(modifier = Modifier.height(12.dp))
                BaseButton(
                    text = stringResource(id = R.string.main_marking),
                    onClick = onMarkingClicked,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                )
            }
        }
    }
}

@Preview
@Composable
fun ReserveDetailScreenPreview() {
    // The sample reserve has two rows with the same title resource and value, and an empty
    // reserveDetailInfo, so the info overlay would render no rows. All other State fields keep
    // their defaults.
    val state = ReserveDetailStore.State(
        reserve = ReservesDomain(
            id = "1",
            name = "Авторучка «Зебра TR22»",
            count = BigDecimal(1200L),
            objectInfo = listOf(
                ObjectInfoDomain(R.string.auth_main_title, "таылватвлыавыалвыоалвыа"),
                ObjectInfoDomain(R.string.auth_main_title, "таылватвлыавыалвыоалвыа")
            ),
            reserveDetailInfo = listOf()
        )
    )
    // Every callback is a no-op, so the preview only shows layout. The insets are built from a
    // single value.
    ReserveDetailScreen(
        state = state,
        appInsets = AppInsets(24),
        onBackClickListener = { },
        onReadingModeClickListener = { },
        onDocumentSearchClickListener = { },
        onDocumentAddClickListener = { },
        onMarkingClicked = { },
        onWriteEpcDismiss = { },
        onLabelTypeEditClickListener = { },
        onOpenSettingsClickListener = { },
        onDismissedClickListener = { },
        onReserveInfoClickListener = { },
    )
}
