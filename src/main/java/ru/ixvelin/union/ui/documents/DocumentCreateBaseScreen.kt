/*
 * Builds the document editing screens in Compose. DocumentCreateBaseScreen works out from the
 * status, document type and transit type which bottom actions and per-object controls apply, then
 * hands them to DocumentForm. DocumentForm is the shared scaffold of toolbar, tabs, action row and
 * a lazy list of params or objects. DocumentTabs draws the tab strip, and DocumentConfirmDialog
 * picks at most one dialog from the alert types it receives. None of these composables hold state:
 * page, status and dialog come in as arguments and every tap leaves through a callback, so the
 * caller must feed the results back.
 */
package ru.ixvelin.union.ui.documents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.transit.domain.TransitTypeDomain
import ru.ixvelin.union.ui.AccountingObjectItem
import ru.ixvelin.union.ui.ActionButton
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ConfirmAlertDialog
import ru.ixvelin.union.ui.SelectedBaseField
import ru.ixvelin.union.ui.UnselectedBaseField

/**
 * The shared document form: the params and objects pages, the actions that the document's status
 * allows below, and the dialog that the store asks for. A transit in formation goes for execution;
 * for execution it goes to work (or, when sent, back to formation); in progress it is sent, or on
 * reception marked at its destination and accepted.
 */
@Composable
fun DocumentCreateBaseScreen(
    params: List<ParamDomain>,
    selectedPage: Int,
    documentStatus: DocumentStatus,
    accountingObjects: List<AccountingObjectDomain>,
    loading: Boolean,
    documentType: DocumentTypeDomain,
    canUpdate: Boolean,
    isDocumentExists: Boolean,
    appInsets: AppInsets,
    enableDelete: Boolean,
    documentChangeEnabled: Boolean,
    readingModeTab: ReadMode,
    dialogType: AlertType,
    confirmDialogType: AlertType,
    onBackClickListener: () -> Unit,
    onDropClickListener: () -> Unit,
    onSaveClickListener: () -> Unit,
    onStatusClickListener: (AccountingObjectDomain) -> Unit,
    onPageChanged: (Int) -> Unit,
    onParamClickListener: (ParamDomain) -> Unit,
    onParamCrossClickListener: (ParamDomain) -> Unit,
    onSettingsClickListener: () -> Unit,
    onChooseAccountingObjectClickListener: () -> Unit,
    onConductClickListener: () -> Unit,
    onForExecutionClickListener: () -> Unit,
    onConfirmActionClick: () -> Unit,
    onDismissConfirmDialog: () -> Unit,
    onSendClickListener: () -> Unit,
    onWorkClickListener: () -> Unit,
    onAcceptClickListener: () -> Unit,
    onUndoClickListener: () -> Unit,
    transitType: TransitTypeDomain?,
    isOnlineMode: Boolean,
    onDestinationClickListener: () -> Unit,
    isSelectedDestination: Boolean,
    onOpenSettingsClickListener: () -> Unit,
    onDismissedClickListener: () -> Unit,
    onDeleteAccountingObjectClickListener: (id: String) -> Unit,
    onOpenBarcodeCameraClickListener: () -> Unit,
    onExitDialogClicked: () -> Unit,
    onSaveExitDialogClicked: () -> Unit,
) = AppTheme {
    // CREATED, NEW and ON_FORMATION all count as formation. Only in these can objects be added and
    // params be edited.
    val inFormation = documentStatus == DocumentStatus.CREATED || documentStatus == DocumentStatus.NEW ||
        documentStatus == DocumentStatus.ON_FORMATION
    // inWork covers FOR_EXECUTION and IN_PROGRESS. For a TRANSIT it shows each object's inventory
    // status, and for an updatable document it makes that status tappable. The delete icon instead
    // depends only on canUpdate and enableDelete.
    val inWork = documentStatus == DocumentStatus.FOR_EXECUTION || documentStatus == DocumentStatus.IN_PROGRESS
    // The title uses the transit type's string when there is one, else the document type's title.
    // The action row is hidden entirely when the document cannot be updated or is COMPLETED.
    DocumentForm(
        title = stringResource(transitType?.type ?: documentType.titleId),
        code = null,
        appInsets = appInsets,
        onBackClick = onBackClickListener,
        selectedPage = selectedPage,
        onPageChanged = onPageChanged,
        loading = loading,
        actionsShown = canUpdate && documentStatus != DocumentStatus.COMPLETED,
        actions = {
            when {
                // The when is tried top down, so the objects page (index 1) wins over any status.
                // With selectedPage 1 and IN_PROGRESS, the row shows settings and save, not send.
                selectedPage == 1 -> {
                    ActionButton(stringResource(R.string.common_settings), onSettingsClickListener)
                    // Add is offered only in formation; settings and save appear on the objects
                    // page in any status.
                    if (inFormation) ActionButton(stringResource(R.string.common_add), onChooseAccountingObjectClickListener)
                    ActionButton(stringResource(R.string.common_save), onSaveClickListener)
                }
                // On the params page in formation the row shows drop and save. A TRANSIT then gets
                // for execution, but only once it exists; other types get conduct instead.
                inFormation -> {
                    ActionButton(stringResource(R.string.common_drop), onDropClickListener)
                    ActionButton(stringResource(R.string.common_save), onSaveClickListener)
                    if (documentType == DocumentTypeDomain.TRANSIT) {
                        if (isDocumentExists) ActionButton(stringResource(R.string.common_for_execution), onForExecutionClickListener)
                    } else {
                        ActionButton(stringResource(R.string.common_conduct), onConductClickListener)
                    }
                }
                // FOR_EXECUTION offers the step back to formation only for a sending transit;
                // every document in it gets the in-work button.
                documentStatus == DocumentStatus.FOR_EXECUTION -> {
                    if (transitType == TransitTypeDomain.TRANSIT_SENDING) {
                        ActionButton(stringResource(R.string.documents_on_formation), onUndoClickListener)
                    }
                    ActionButton(stringResource(R.string.common_in_work), onWorkClickListener)
                }
                // This branch must precede the plain IN_PROGRESS one, or a reception would get
                // send. The destination label gains " ✓" while isSelectedDestination is true.
                documentStatus == DocumentStatus.IN_PROGRESS && transitType == TransitTypeDomain.TRANSIT_RECEPTION -> {
                    ActionButton(
                        stringResource(R.string.final_destination) + if (isSelectedDestination) " ✓" else "",
                        onDestinationClickListener
                    )
                    ActionButton(stringResource(R.string.accept), onAcceptClickListener)
                }
                // Any other document in progress gets send, including a sending transit or one
                // with a null transit type. A status matching no branch leaves the row empty.
                documentStatus == DocumentStatus.IN_PROGRESS -> {
                    ActionButton(stringResource(R.string.common_send), onSendClickListener)
                }
            }
        },
        params = params,
        paramsEditable = canUpdate && documentChangeEnabled && inFormation,
        onParamClick = onParamClickListener,
        onParamCrossClick = onParamCrossClickListener,
        accountingObjects = accountingObjects,
    ) { accountingObject ->
        AccountingObjectItem(
            accountingObject = accountingObject,
            status = accountingObject.inventoryStatus.takeIf { documentType == DocumentTypeDomain.TRANSIT && inWork },
            onStatusClickListener = { onStatusClickListener(accountingObject) }.takeIf { canUpdate && inWork },
            onDeleteClickListener = { onDeleteAccountingObjectClickListener(accountingObject.id) }
                .takeIf { canUpdate && enableDelete }
        )
    }
    // The dialog is composed after the form, so it appears over it. confirmDialogType picks the
    // confirmation, and dialogType only switches on the permissions dialog.
    DocumentConfirmDialog(
        type = confirmDialogType,
        permissions = dialogType == AlertType.PERMISSIONS,
        onConfirmActionClick = onConfirmActionClick,
        onDismissConfirmDialog = onDismissConfirmDialog,
        onExit = onExitDialogClicked,
        onSaveExit = onSaveExitDialogClicked,
        onOpenSettings = onOpenSettingsClickListener,
        onDismissed = onDismissedClickListener
    )
}

/**
 * The frame of a document screen: the toolbar, the tabs that the document has over the params and
 * objects tabs, the actions below while [actionsShown], and the selected page. A param is edited
 * only where [paramsEditable].
 */
@Composable
internal fun DocumentForm(
    title: String,
    code: String?,
    appInsets: AppInsets,
    onBackClick: () -> Unit,
    selectedPage: Int,
    onPageChanged: (Int) -> Unit,
    actionsShown: Boolean,
    actions: @Composable RowScope.() -> Unit,
    params: List<ParamDomain>,
    paramsEditable: Boolean,
    onParamClick: (ParamDomain) -> Unit,
    onParamCrossClick: (ParamDomain) -> Unit,
    accountingObjects: List<AccountingObjectDomain>,
    loading: Boolean = false,
    documentTabs: @Composable () -> Unit = {},
    accountingObjectItem: @Composable (AccountingObjectDomain) -> Unit,
) = Scaffold(
    modifier = Modifier
        .fillMaxSize()
        .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
    backgroundColor = AppTheme.colors.surface,
    topBar = {
        Column {
            // The back arrow calls onBackClick; code is passed through to the toolbar and may be
            // null.
            BaseToolbar(
                title = title,
                code = code,
                startImageId = R.drawable.ic_arrow_back,
                onStartImageClickListener = onBackClick
            )
            // documentTabs is a slot for extra tabs above the params and objects tabs, empty by
            // default.
            documentTabs()
            // The tab indices match selectedPage as the list below reads it: 0 shows the params, 1
            // the objects.
            DocumentTabs(
                titles = listOf(R.string.document_params_section_title, R.string.document_accounting_objects_section_title),
                selected = selectedPage,
                onClick = onPageChanged
            )
            // The loading bar shows under the tabs while the content below stays in place.
            if (loading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
    },
    bottomBar = {
        if (actionsShown) Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = actions
        )
    }
) { paddingValues ->
    LazyColumn(modifier = Modifier.padding(paddingValues)) {
        // Any selectedPage other than 0 shows the objects list.
        if (selectedPage == 0) {
            // An empty value shows the unselected field. Otherwise the selected field shows the
            // value, with its cross wired to onParamCrossClick and visible only while params are
            // editable.
            items(params) { param ->
                if (param.value.isEmpty()) {
                    UnselectedBaseField(
                        label = stringResource(param.type.titleId),
                        onFieldClickListener = { onParamClick(param) },
                        clickable = paramsEditable,
                        isMandatory = param.isMandatory
                    )
                } else {
                    SelectedBaseField(
                        label = stringResource(param.type.titleId),
                        value = param.value,
                        onFieldClickListener = { onParamClick(param) },
                        clickable = paramsEditable,
                        isCrossVisible = paramsEditable,
                        onCrossClickListener = { onParamCrossClick(param) },
                        isMandatory = param.isMandatory,
                        cancel = param.cancel
                    )
                }
            }
        } else {
            // Rows by position, not by id: a scanned object comes first and stays in view at the top.
            items(accountingObjects) { accountingObjectItem(it) }
        }
    }
}

/**
 * One Tab per title resource; its index is both its position and the value onClick reports.
 */
@Composable
internal fun DocumentTabs(titles: List<Int>, selected: Int, onClick: (Int) -> Unit) =
    TabRow(selectedTabIndex = selected, backgroundColor = AppTheme.colors.surface) {
        titles.forEachIndexed { index, title ->
            Tab(
                selected = index == selected,
                onClick = { onClick(index) },
                text = { Text(stringResource(title), style = AppTheme.typography.body2) }
            )
        }
    }

/** The confirmations that the document screens ask for; [permissions] asks to open the settings. */
@Composable
internal fun DocumentConfirmDialog(
    type: AlertType,
    permissions: Boolean,
    onConfirmActionClick: () -> Unit,
    onDismissConfirmDialog: () -> Unit,
    onExit: () -> Unit,
    onSaveExit: () -> Unit,
    onOpenSettings: () -> Unit,
    onDismissed: () -> Unit,
) {
    // Maps the plain yes/no confirmations to their text. EXIT, MANDATORY_FIELDS and the
    // permissions case get their own dialogs below.
    val confirmText = when (type) {
        AlertType.SAVE -> R.string.common_confirm_save_text
        AlertType.CONDUCT -> R.string.confirm_conduct_text
        AlertType.FOR_EXECUTION -> R.string.common_for_execution_text
        AlertType.ON_FORMATION -> R.string.common_on_formation_text
        AlertType.SEND_TRANSIT -> R.string.common_on_send_text
        else -> null
    }
    when {
        // Order matters: a mapped confirmation wins, then EXIT, then MANDATORY_FIELDS, and the
        // permissions dialog only when the type is none of these. NONE with permissions false
        // shows nothing.
        confirmText != null -> ConfirmAlertDialog(
            textRes = confirmText,
            onDismiss = onDismissConfirmDialog,
            onConfirmClick = onConfirmActionClick
        )
        // The confirm button maps to onExit and the extra edit button to onSaveExit; dismissing
        // only closes the dialog.
        type == AlertType.EXIT -> ConfirmAlertDialog(
            textRes = R.string.document_dialog_exit,
            isShowEditButton = true,
            onDismiss = onDismissConfirmDialog,
            onConfirmClick = onExit,
            onEditClick = onSaveExit
        )
        // With no dismiss button, the single confirm button just closes the notice.
        type == AlertType.MANDATORY_FIELDS -> ConfirmAlertDialog(
            textRes = R.string.document_mandatory_fields_dialog,
            isShowDismissButton = false,
            onDismiss = onDismissConfirmDialog,
            onConfirmClick = onDismissConfirmDialog
        )
        // Confirming opens the settings through onOpenSettings, and dismissing calls onDismissed
        // rather than onDismissConfirmDialog.
        permissions -> ConfirmAlertDialog(
            textRes = R.string.permission_dialog,
            onDismiss = onDismissed,
            onConfirmClick = onOpenSettings
        )
    }
}

/**
 * Previews a transit in formation on the params page, with no objects and no dialog; every
 * callback is a no-op.
 */
@Preview
@Composable
fun DocumentCreateBaseScreenPreview() {
    // Because isDocumentExists is false, the preview's action row shows only drop and save,
    // without for execution.
    DocumentCreateBaseScreen(
        params = emptyList(), selectedPage = 0, documentStatus = DocumentStatus.CREATED,
        accountingObjects = emptyList(), loading = false, documentType = DocumentTypeDomain.TRANSIT,
        canUpdate = true, isDocumentExists = false, appInsets = AppInsets(), enableDelete = true,
        documentChangeEnabled = true, readingModeTab = ReadMode.RFID, dialogType = AlertType.NONE,
        confirmDialogType = AlertType.NONE, onBackClickListener = {}, onDropClickListener = {},
        onSaveClickListener = {}, onStatusClickListener = {}, onPageChanged = {}, onParamClickListener = {},
        onParamCrossClickListener = {}, onSettingsClickListener = {}, onChooseAccountingObjectClickListener = {},
        onConductClickListener = {}, onForExecutionClickListener = {}, onConfirmActionClick = {},
        onDismissConfirmDialog = {}, onSendClickListener = {}, onWorkClickListener = {}, onAcceptClickListener = {},
        onUndoClickListener = {}, transitType = TransitTypeDomain.TRANSIT_SENDING, isOnlineMode = false,
        onDestinationClickListener = {}, isSelectedDestination = false, onOpenSettingsClickListener = {},
        onDismissedClickListener = {}, onDeleteAccountingObjectClickListener = {},
        onOpenBarcodeCameraClickListener = {}, onExitDialogClicked = {}, onSaveExitDialogClicked = {},
    )
}
