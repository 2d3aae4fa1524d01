/*
 * Draws the document card from the store state alone: no local state is kept, and every tap leaves
 * through a callback. DocumentForm gets the tabs, the page's actions, the params and the object
 * rows. After it, one dialog branch is picked by confirmDialogType. Whether anything can be
 * changed is read from isDocumentChangeEnabled, which hides the actions, locks the params and
 * removes the delete buttons together.
 */
package ru.ixvelin.union.documentCreate.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore
import ru.ixvelin.union.documentCreate.presentation.store.OperationMode
import ru.ixvelin.union.documentCreate.presentation.store.ReturnDirection
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.ui.AccountingObjectItem
import ru.ixvelin.union.ui.ActionButton
import ru.ixvelin.union.ui.documents.DocumentConfirmDialog
import ru.ixvelin.union.ui.documents.DocumentForm
import ru.ixvelin.union.ui.documents.DocumentTabs

/**
 * The document card: the operation and direction tabs where the document has them, its params
 * and its objects on two pages, the actions below, and the dialog that the store asks for.
 */
@Composable
fun DocumentCreateScreen(
    state: DocumentCreateStore.State,
    appInsets: AppInsets,
    onBackClicked: () -> Unit,
    onDropClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    onSelectPage: (Int) -> Unit,
    onParamClicked: (ParamDomain) -> Unit,
    onParamCrossClicked: (ParamDomain) -> Unit,
    onParamCross: (ParamDomain) -> Unit,
    onSettingsClicked: () -> Unit,
    onChooseAccountingObjectClicked: () -> Unit,
    onFinishClicked: () -> Unit,
    onConfirmActionClick: () -> Unit,
    onDismissConfirmDialog: () -> Unit,
    onDeleteAccountingObjectClicked: (String) -> Unit,
    onListItemDialogDismissed: () -> Unit,
    onOperationTabClicked: (Int) -> Unit,
    onReturnDirectionTabClicked: (Int) -> Unit,
    onNavigateToSettings: () -> Unit,
    onDismissed: () -> Unit,
    onOpenBarcodeScannerCamera: () -> Unit,
    onConfirmInfoDialog: () -> Unit,
    onExit: () -> Unit,
    onSaveExit: () -> Unit,
) = AppTheme {
    // The type gives the card's title and decides whether the operation tabs are offered.
    val type = state.document.documentType
    // The direction tabs appear whenever returnDirection is set. They are titled by
    // ReturnDirection.entries in declaration order and selected by ordinal, so a clicked index
    // matches the entry order. Each object's delete callback is null unless canDelete and
    // isDocumentChangeEnabled are both true.
    DocumentForm(
        title = stringResource(type.titleId),
        code = state.document.number,
        appInsets = appInsets,
        onBackClick = onBackClicked,
        selectedPage = state.selectedPage,
        onPageChanged = onSelectPage,
        documentTabs = {
            if (state.isDefaultClient && (type == DocumentTypeDomain.GIVE || type == DocumentTypeDomain.RETURN)) {
                // Operation tabs appear only for the default client's GIVE and RETURN documents.
                // Tab 0 is internal movement and tab 1 is the counterparty mode's text, and the !!
                // throws if that textId is null. Any mode other than counterparty, null included,
                // selects tab 0. A click hands the tab index to onOperationTabClicked.
                DocumentTabs(
                    titles = listOf(R.string.document_internal_movement, OperationMode.ForCounterpartyMode(type).textId!!),
                    selected = if (state.operationMode?.name == OperationMode.ForCounterpartyMode().name) 1 else 0,
                    onClick = onOperationTabClicked
                )
            }
            state.returnDirection?.let { direction ->
                DocumentTabs(
                    titles = ReturnDirection.entries.map { it.textId },
                    selected = direction.ordinal,
                    onClick = onReturnDirectionTabClicked
                )
            }
        },
        actionsShown = state.isDocumentChangeEnabled,
        actions = {
            if (state.selectedPage == 0) {
                // Page 0 offers drop, save and conduct.
                ActionButton(stringResource(R.string.common_drop), onDropClicked)
                ActionButton(stringResource(R.string.common_save), onSaveClicked)
                ActionButton(stringResource(R.string.common_conduct), onFinishClicked)
            } else {
                // Every other page offers settings, add and save, so save is reachable from both
                // pages.
                ActionButton(stringResource(R.string.common_settings), onSettingsClicked)
                ActionButton(stringResource(R.string.common_add), onChooseAccountingObjectClicked)
                ActionButton(stringResource(R.string.common_save), onSaveClicked)
            }
        },
        params = state.params,
        paramsEditable = state.isDocumentChangeEnabled,
        onParamClick = onParamClicked,
        onParamCrossClick = onParamCrossClicked,
        accountingObjects = state.accountingObjects,
    ) { accountingObject ->
        AccountingObjectItem(
            accountingObject = accountingObject,
            onDeleteClickListener = { onDeleteAccountingObjectClicked(accountingObject.id) }
                .takeIf { state.canDelete && state.isDocumentChangeEnabled }
        )
    }
    // Only one branch composes per recomposition. The two message types draw
    // DocumentMessageDialog. Every other value is handed to DocumentConfirmDialog with the type
    // itself, and permissions is true only for AlertType.PERMISSIONS.
    when (state.confirmDialogType) {
        // A document message gets both answers: yes calls onConfirmInfoDialog, while no and any
        // dismissal call onListItemDialogDismissed.
        AlertType.SHOW_DOCUMENT_MESSAGE -> DocumentMessageDialog(
            state = state,
            onDismiss = onListItemDialogDismissed,
            onConfirm = onConfirmInfoDialog
        )
        // No onConfirm is passed for an info message, so the dialog shows a single close button.
        AlertType.SHOW_INFO -> DocumentMessageDialog(state = state, onDismiss = onListItemDialogDismissed)
        else -> DocumentConfirmDialog(
            type = state.confirmDialogType,
            permissions = state.confirmDialogType == AlertType.PERMISSIONS,
            onConfirmActionClick = onConfirmActionClick,
            onDismissConfirmDialog = onDismissConfirmDialog,
            onExit = onExit,
            onSaveExit = onSaveExit,
            onOpenSettings = onNavigateToSettings,
            onDismissed = onDismissed
        )
    }
}

/** The object that a scan met, and the employee who exploits it; an issue may take it anyway. */
@Composable
private fun DocumentMessageDialog(
    state: DocumentCreateStore.State,
    onDismiss: () -> Unit,
    onConfirm: (() -> Unit)? = null
) {
    // Without a documentMessage nothing is composed, even though confirmDialogType asked for a
    // message dialog.
    val message = state.documentMessage ?: return
    // A back press or a tap outside calls onDismiss, the same callback as the no and close
    // buttons.
    androidx.compose.ui.window.Dialog(onDismissRequest = onDismiss) {
        ru.ixvelin.union.ui.ResponsiveDialogSurface {
            Column(modifier = Modifier.padding(24.dp)) {
                // A missing object or title gives an empty line rather than dropping the text.
                Text(text = message.accountingObjectDomain?.title.orEmpty(), style = AppTheme.typography.body2)
                // With an exploiting employee, the line is the label, a colon, then the full name,
                // falling back to the catalog item name and then to empty. Without one, a fixed
                // text is shown instead.
                Text(
                    text = message.exploitingAO?.let {
                        stringResource(R.string.listed_as_an_employee) + ": " + (it.fullName ?: it.catalogItemName.orEmpty())
                    } ?: stringResource(R.string.document_object_by_exploiting),
                    style = AppTheme.typography.body2
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // onConfirm alone decides the buttons: when set, no comes first and yes
                    // second; when null, a single close button is shown.
                    if (onConfirm != null) {
                        ActionButton(stringResource(R.string.common_no), onDismiss)
                        ActionButton(stringResource(R.string.common_yes), onConfirm)
                    } else {
                        ActionButton(stringResource(R.string.common_close), onDismiss)
                    }
                }
            }
        }
    }
}
