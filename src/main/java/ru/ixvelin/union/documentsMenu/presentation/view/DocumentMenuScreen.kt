/*
 * Renders the document menu screen as a stateless Compose function driven only by a
 * DocumentMenuStore.State snapshot and a set of callbacks. A modal drawer wraps a scaffold whose
 * top bar depends on menu depth, and whose body shows the section list and a loading spinner. A
 * confirmation dialog chosen by the state's dialog type is drawn over it. Opening and closing the
 * drawer run in a coroutine scope tied to the composition, while every other user action is passed
 * out through the callbacks. A preview builds a sample state holding a fixed list of sections.
 */
package ru.ixvelin.union.documentsMenu.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DrawerValue
import androidx.compose.material.ModalDrawer
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets

import kotlinx.coroutines.launch

import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.common.Drawer
import ru.ixvelin.union.common.DrawerScreenType
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuDomain
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuLayoutMode
import ru.ixvelin.union.documentsMenu.presentation.store.DocumentMenuStore
import ru.ixvelin.union.ui.ConfirmAlertDialog

/**
 * Holds no screen state of its own except the drawer, so every change the user sees must come from
 * a new state value supplied by the caller.
 */
@Composable
fun DocumentMenuScreen(
    state: DocumentMenuStore.State,
    appInsets: AppInsets,
    onDocumentItemClick: (DocumentMenuDomain) -> Unit,
    onBackClickListener: () -> Unit,
    onDrawerDestinationClicked: (DrawerScreenType) -> Unit,
    onConfirmSyncClickListener: () -> Unit,
    onDismissDialog: () -> Unit,
    onConfirmLogoutClickListener: () -> Unit,
    onNotificationClickListener: () -> Unit,
    onDismissSyncDialog: () -> Unit,
    onMenuLayoutModeClick: (DocumentMenuLayoutMode) -> Unit,
) {
    // Remembered across recompositions and starting closed. It is read by gesturesEnabled below
    // and toggled by onDrawerClickListener.
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    // Drawer open and close are suspend functions that animate, so they need a scope. This one is
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Passed only to the main-menu top bar, so the drawer button exists only at depth 0.
    val onDrawerClickListener: () -> Unit = {
        scope.launch {
            // Toggles the drawer: a click while it is open closes it, otherwise it opens.
            if (drawerState.isOpen) {
                drawerState.close()
            } else {
                drawerState.open()
            }
        }
    }

    AppTheme {
        // Because gesturesEnabled follows isOpen, a swipe cannot open a closed drawer; only the
        // top bar button can. Once the drawer is open, it can be swiped closed. The insets are
        // applied as top and bottom padding, converted to dp.
        ModalDrawer(
            drawerContent = {
                Drawer(
                    fullName = state.fullName,
                    screens = state.drawerList,
                    deviceId = state.deviceId,
                    server = state.server,
                    isOnlineMode = state.isOnlineMode,
                    oldSyncData = state.oldSyncData
                ) { type ->
                    scope.launch {
                        // close() suspends until the drawer has closed, so the destination
                        // callback runs after the drawer is shut rather than during its animation.
                        drawerState.close()
                        onDrawerDestinationClicked(type)
                    }
                }
            },
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp
            ),
            drawerState = drawerState,
            gesturesEnabled = drawerState.isOpen,
            drawerShape = RoundedCornerShape(
                topEnd = 16.dp, bottomEnd = 16.dp
            ),
        ) {
            // The body renders the list only when documents is non-empty. Push marks are passed
            // only in online mode; offline they become an empty set, so no section is marked.
            Scaffold(
                modifier = Modifier.background(color = AppTheme.colors.surface),
                topBar = {
                    if (state.menuDeepLevel == 0) {
                        // A menuDeepLevel of 0 is treated as the top-level menu. Any other value,
                        // including negative ones, shows the submenu bar instead.
                        DocumentMainMenuTopBar(
                            onDrawerClickListener = onDrawerClickListener,
                            isOffline = !state.isOnlineMode,
                            showNotification = state.isShowNotification,
                            onNotificationClickListener = onNotificationClickListener
                        )
                    } else {
                        // currentDocumentSection is a string resource id resolved here for the
                        // title. Back is offered only below the top level.
                        DocumentSubmenuTopBar(
                            stringResource(state.currentDocumentSection),
                            onBackClickListener
                        )
                    }
                },
                backgroundColor = AppTheme.colors.surface,
            ) { paddings ->
                if (state.documents.isNotEmpty()) DocumentMenuContent(
                    documents = state.documents,
                    onDocumentItemClick = onDocumentItemClick,
                    contentPadding = paddings,
                    markedPushSections = if (state.isOnlineMode) state.markedPushSections else emptySet(),
                    menuLayoutMode = state.menuLayoutMode,
                    onMenuLayoutModeClick = onMenuLayoutModeClick,
                )
                // Not tied to whether documents exist. With an empty list the spinner shows alone;
                // otherwise it is emitted after the list in the same body.
                if (state.loading) Loading(paddings)
            }
            // The dialog is placed outside the Scaffold but inside the drawer content. Any dialog
            // type not listed below shows no dialog.
            when (state.dialogType) {
                // Dismissing here uses onDismissSyncDialog, not the shared onDismissDialog used by
                // the other dialogs.
                AlertType.SYNC -> {
                    ConfirmAlertDialog(
                        confirmTextRes = R.string.common_yes,
                        dismissTextRes = R.string.common_no,
                        textRes = R.string.document_menu_dialog_sync_title,
                        onDismiss = onDismissSyncDialog,
                        onConfirmClick = onConfirmSyncClickListener
                    )
                }

                AlertType.LOGOUT -> {
                    ConfirmAlertDialog(
                        confirmTextRes = R.string.common_yes,
                        dismissTextRes = R.string.common_no,
                        textRes = R.string.document_menu_dialog_logout_title,
                        onDismiss = onDismissDialog,
                        onConfirmClick = onConfirmLogoutClickListener
                    )
                }

                // Offers no dismiss button. Its confirm button, labelled with the update string,
                // calls the same callback as the logout confirmation.
                AlertType.EXIT -> {
                    ConfirmAlertDialog(
                        confirmTextRes = R.string.update,
                        textRes = R.string.server_unavailable,
                        isShowDismissButton = false,
                        onDismiss = onDismissDialog,
                        onConfirmClick = onConfirmLogoutClickListener
                    )
                }

                // Both callbacks are no-ops, so this screen cannot leave this dialog by itself. It
                // stays until the store supplies a different dialog type.
                AlertType.COMPLETE -> {
                    ConfirmAlertDialog(
                        textRes = R.string.cleanup_completed,
                        isShowDismissButton = false,
                        onDismiss = {},
                        onConfirmClick = {}
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Fills the area inside the scaffold paddings and centres an indeterminate spinner, so the spinner
 * does not sit under the top bar.
 */
@Composable
private fun Loading(paddings: PaddingValues) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddings),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

@Preview
@Composable
fun DocumentMenuScreenPreview() {
    // Only documents is set here, so every other field keeps the defaults of
    // DocumentMenuStore.State, including the depth, loading and dialog values.
    val state = DocumentMenuStore.State(
        documents = listOf(
            DocumentMenuDomain(
                titleId = R.string.main_identification,
                icon = R.drawable.ic_indentyfication
            ),
            DocumentMenuDomain(
                titleId = R.string.main_marking,
                icon = R.drawable.ic_marking
            ),
            DocumentMenuDomain(
                titleId = R.string.main_accounting_object,
                icon = R.drawable.ic_accounting_object
            ),
            DocumentMenuDomain(
                titleId = R.string.main_reserves,
                icon = R.drawable.ic_reserves
            ),
            DocumentMenuDomain(
                titleId = R.string.main_employees,
                icon = R.drawable.ic_employees
            ),
            DocumentMenuDomain(
                titleId = R.string.main_documents,
                icon = R.drawable.ic_documentation
            ),
            DocumentMenuDomain(
                titleId = R.string.main_issue,
                icon = R.drawable.ic_issue
            ),
            DocumentMenuDomain(
                titleId = R.string.main_return,
                icon = R.drawable.ic_return
            ),
            DocumentMenuDomain(
                titleId = R.string.main_moved,
                icon = R.drawable.ic_moved
            ),
            DocumentMenuDomain(
                titleId = R.string.relocation_for_location,
                icon = R.drawable.ic_moved
            ),
            DocumentMenuDomain(
                titleId = R.string.relocation_for_mol,
                icon = R.drawable.ic_moved
            ),
            DocumentMenuDomain(
                titleId = R.string.main_inventory,
                icon = R.drawable.ic_inventory
            ),
        )
    )
    val insets = AppInsets(24)

    // Every callback is a no-op, so clicks in the preview change nothing. The drawer still
    // toggles, because it is driven by the local drawer state.
    DocumentMenuScreen(
        state = state,
        appInsets = insets,
        onDocumentItemClick = {},
        onBackClickListener = {},
        onDrawerDestinationClicked = {},
        onConfirmSyncClickListener = {},
        onDismissDialog = {},
        onConfirmLogoutClickListener = {},
        onNotificationClickListener = {},
        onDismissSyncDialog = {},
        onMenuLayoutModeClick = {},
    )
}
