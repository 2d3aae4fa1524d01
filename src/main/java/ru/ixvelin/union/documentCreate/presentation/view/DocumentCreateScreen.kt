package ru.ixvelin.union.documentCreate.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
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
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ConfirmAlertDialog
import ru.ixvelin.union.ui.SelectedBaseField
import ru.ixvelin.union.ui.UnselectedBaseField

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
    val type = state.document.documentType
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
        backgroundColor = AppTheme.colors.surface,
        topBar = {
            Column {
                BaseToolbar(
                    title = stringResource(type.titleId),
                    code = state.document.number,
                    startImageId = R.drawable.ic_arrow_back,
                    onStartImageClickListener = onBackClicked
                )
                if (state.isDefaultClient && (type == DocumentTypeDomain.GIVE || type == DocumentTypeDomain.RETURN)) {
                    Tabs(
                        titles = listOf(R.string.document_internal_movement, OperationMode.ForCounterpartyMode(type).textId!!),
                        selected = if (state.operationMode?.name == OperationMode.ForCounterpartyMode().name) 1 else 0,
                        onClick = onOperationTabClicked
                    )
                }
                state.returnDirection?.let { direction ->
                    Tabs(
                        titles = ReturnDirection.entries.map { it.textId },
                        selected = direction.ordinal,
                        onClick = onReturnDirectionTabClicked
                    )
                }
                Tabs(
                    titles = listOf(R.string.document_params_section_title, R.string.document_accounting_objects_section_title),
                    selected = state.selectedPage,
                    onClick = onSelectPage
                )
            }
        },
        bottomBar = {
            if (state.isDocumentChangeEnabled) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    if (state.selectedPage == 0) {
                        ActionButton(R.string.common_drop, onDropClicked)
                        ActionButton(R.string.common_save, onSaveClicked)
                        ActionButton(R.string.common_conduct, onFinishClicked)
                    } else {
                        ActionButton(R.string.common_settings, onSettingsClicked)
                        ActionButton(R.string.common_add, onChooseAccountingObjectClicked)
                        ActionButton(R.string.common_save, onSaveClicked)
                    }
                }
            }
        }
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.padding(paddingValues)) {
            if (state.selectedPage == 0) {
                items(state.params) { param ->
                    if (param.isParamEmpty()) {
                        UnselectedBaseField(
                            label = stringResource(param.type.titleId),
                            onFieldClickListener = { onParamClicked(param) },
                            clickable = state.isDocumentChangeEnabled,
                            isMandatory = param.isMandatory
                        )
                    } else {
                        SelectedBaseField(
                            label = stringResource(param.type.titleId),
                            value = param.value,
                            onFieldClickListener = { onParamClicked(param) },
                            clickable = state.isDocumentChangeEnabled,
                            isCrossVisible = state.isDocumentChangeEnabled,
                            onCrossClickListener = { onParamCrossClicked(param) },
                            isMandatory = param.isMandatory,
                            cancel = param.cancel
                        )
                    }
                }
            } else {
                items(state.accountingObjects, key = { it.id }) { accountingObject ->
                    AccountingObjectItem(
                        accountingObject = accountingObject,
                        onDeleteClickListener = { onDeleteAccountingObjectClicked(accountingObject.id) }
                            .takeIf { state.canDelete && state.isDocumentChangeEnabled }
                    )
                }
            }
        }
    }
    when (state.confirmDialogType) {
        AlertType.SAVE -> ConfirmAlertDialog(
            textRes = R.string.common_confirm_save_text,
            onDismiss = onDismissConfirmDialog,
            onConfirmClick = onConfirmActionClick
        )
        AlertType.CONDUCT -> ConfirmAlertDialog(
            textRes = R.string.confirm_conduct_text,
            onDismiss = onDismissConfirmDialog,
            onConfirmClick = onConfirmActionClick
        )
        AlertType.EXIT -> ConfirmAlertDialog(
            textRes = R.string.document_dialog_exit,
            isShowEditButton = true,
            onDismiss = onDismissConfirmDialog,
            onConfirmClick = onExit,
            onEditClick = onSaveExit
        )
        AlertType.MANDATORY_FIELDS -> ConfirmAlertDialog(
            textRes = R.string.document_mandatory_fields_dialog,
            isShowDismissButton = false,
            onDismiss = onDismissConfirmDialog,
            onConfirmClick = onDismissConfirmDialog
        )
        AlertType.PERMISSIONS -> ConfirmAlertDialog(
            textRes = R.string.permission_dialog,
            onDismiss = onDismissed,
            onConfirmClick = onNavigateToSettings
        )
        AlertType.SHOW_DOCUMENT_MESSAGE -> DocumentMessageDialog(
            state = state,
            onDismiss = onListItemDialogDismissed,
            onConfirm = onConfirmInfoDialog
        )
        AlertType.SHOW_INFO -> DocumentMessageDialog(state = state, onDismiss = onListItemDialogDismissed)
        else -> Unit
    }
}

private fun ParamDomain.isParamEmpty() = value.isEmpty()

@Composable
private fun Tabs(titles: List<Int>, selected: Int, onClick: (Int) -> Unit) =
    TabRow(selectedTabIndex = selected, backgroundColor = AppTheme.colors.surface) {
        titles.forEachIndexed { index, title ->
            Tab(
                selected = index == selected,
                onClick = { onClick(index) },
                text = { Text(stringResource(title), style = AppTheme.typography.body2) }
            )
        }
    }

@Composable
private fun androidx.compose.foundation.layout.RowScope.ActionButton(text: Int, onClick: () -> Unit) =
    BaseButton(text = stringResource(text), onClick = onClick, modifier = Modifier.weight(1f))

/** The object that a scan met, and the employee who exploits it; an issue may take it anyway. */
@Composable
private fun DocumentMessageDialog(
    state: DocumentCreateStore.State,
    onDismiss: () -> Unit,
    onConfirm: (() -> Unit)? = null
) {
    val message = state.documentMessage ?: return
    androidx.compose.ui.window.Dialog(onDismissRequest = onDismiss) {
        ru.ixvelin.union.ui.ResponsiveDialogSurface {
            Column(modifier = Modifier.padding(24.dp)) {
                Text(text = message.accountingObjectDomain?.title.orEmpty(), style = AppTheme.typography.body2)
                Text(
                    text = message.exploitingAO?.let {
                        stringResource(R.string.listed_as_an_employee) + ": " + (it.fullName ?: it.catalogItemName.orEmpty())
                    } ?: stringResource(R.string.document_object_by_exploiting),
                    style = AppTheme.typography.body2
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (onConfirm != null) {
                        ActionButton(R.string.common_no, onDismiss)
                        ActionButton(R.string.common_yes, onConfirm)
                    } else {
                        ActionButton(R.string.common_close, onDismiss)
                    }
                }
            }
        }
    }
}
