/*
 * Renders the transit document screen by mapping TransitStore.State onto the shared
 * DocumentCreateBaseScreen and passing every callback through unchanged. Most arguments copy a
 * state field directly. Two are derived here: the edit permission and whether deletion is allowed.
 * The screen holds no state of its own, so every user action goes back to the caller through the
 * listeners, and the caller supplies new state for the next render.
 */
package ru.ixvelin.union.transit.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.transit.presentation.store.TransitStore
import ru.ixvelin.union.ui.documents.DocumentCreateBaseScreen
import ru.ixvelin.union.ui.documents.DocumentCreateBaseScreenPreview

/**
 * Stateless composable: it reads state and appInsets only, so any change to what the screen shows
 * comes from the store producing a new State, not from this function.
 */
@Composable
internal fun TransitScreen(
  state: TransitStore.State,
  appInsets: AppInsets,
  onBackClickListener: () -> Unit,
  onDropClickListener: () -> Unit,
  onSaveClickListener: () -> Unit,
  onPageChanged: (index: Int) -> Unit,
  onParamClickListener: (ParamDomain) -> Unit,
  onParamCrossClickListener: (ParamDomain) -> Unit,
  onSettingsClickListener: () -> Unit,
  onChooseAccountingObjectClickListener: () -> Unit,
  onConductClickListener: () -> Unit,
  onForExecutionClickListener: () -> Unit,
  onConfirmActionClick: () -> Unit,
  onDismissConfirmDialog: () -> Unit,
  onOpenSettingsClickListener: () -> Unit,
  onDismissedClickListener: () -> Unit,
  onOpenBarcodeCameraClickListener: () -> Unit,
  onStatusClickListener: (AccountingObjectDomain) -> Unit,
  onDeleteAccountingObjectClickListener: (id: String) -> Unit,
  onUndoClickListener: () -> Unit,
  onSendClickListener: () -> Unit,
  onWorkClickListener: () -> Unit,
  onAcceptClickListener: () -> Unit,
  onDestinationClickListener: () -> Unit,
  onExitDialogClicked: () -> Unit,
  onSaveExitDialogClicked: () -> Unit,
) {
  // canUpdate picks its permission by whether the document exists: an existing document uses
  // state.canUpdate, and a new one uses state.canCreate. For example, a new document with
  // canCreate true and canUpdate false is still editable. enableDelete is true only for the
  // CREATED and ON_FORMATION statuses; any other status turns deletion off. Arguments are named,
  // so their order here need not match the declaration.
  DocumentCreateBaseScreen(
    params = state.params,
    selectedPage = state.selectedPage,
    documentStatus = state.transit.documentStatus,
    accountingObjects = state.accountingObjects,
    loading = state.isLoading,
    documentType = state.transit.documentType,
    canUpdate =  if(state.transit.isDocumentExists) state.canUpdate
    else state.canCreate,
    isDocumentExists = state.transit.isDocumentExists,
    appInsets = appInsets,
    enableDelete = state.transit.documentStatus == DocumentStatus.CREATED ||
      state.transit.documentStatus == DocumentStatus.ON_FORMATION,
    documentChangeEnabled = state.isDocumentChangeEnabled,
    readingModeTab = state.readingModeTab,
    dialogType = state.dialogType,
    confirmDialogType = state.confirmDialogType,
    onBackClickListener = onBackClickListener,
    onDropClickListener = onDropClickListener,
    onSaveClickListener = onSaveClickListener,
    onStatusClickListener = onStatusClickListener,
    onPageChanged = onPageChanged,
    onParamClickListener = onParamClickListener,
    onParamCrossClickListener = onParamCrossClickListener,
    onSettingsClickListener = onSettingsClickListener,
    onChooseAccountingObjectClickListener =
      onChooseAccountingObjectClickListener,
    onConductClickListener = onConductClickListener,
    onForExecutionClickListener = onForExecutionClickListener,
    onConfirmActionClick = onConfirmActionClick,
    onDismissConfirmDialog = onDismissConfirmDialog,
    onSendClickListener = onSendClickListener,
    onWorkClickListener = onWorkClickListener,
    onAcceptClickListener = onAcceptClickListener,
    onUndoClickListener = onUndoClickListener,
    transitType = state.transit.transitType,
    isOnlineMode = state.isOnlineMode,
    onDestinationClickListener = onDestinationClickListener,
    isSelectedDestination = state.isSelectedDestination,
    onOpenSettingsClickListener = onOpenSettingsClickListener,
    onDismissedClickListener = onDismissedClickListener,
    onDeleteAccountingObjectClickListener = onDeleteAccountingObjectClickListener,
    onOpenBarcodeCameraClickListener = onOpenBarcodeCameraClickListener,
    onExitDialogClicked = onExitDialogClicked,
    onSaveExitDialogClicked = onSaveExitDialogClicked,
  )
}

/**
 * The preview draws the shared base screen preview and never builds a TransitStore.State, so the
 * canUpdate and enableDelete logic above does not appear in it.
 */
@Preview
@Composable
fun TransitScreenPreview() {
  DocumentCreateBaseScreenPreview()
}
