/*
 * Contract of the auth container's MVI store: intents come from the permission check and the
 * dialog buttons, the state holds the dialog on screen, and labels send the user to grant
 * permissions.
 */
package ru.ixvelin.union.authContainer.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authContainer.presentation.store.AuthContainerStore.Intent
import ru.ixvelin.union.authContainer.presentation.store.AuthContainerStore.Label
import ru.ixvelin.union.authContainer.presentation.store.AuthContainerStore.State

interface AuthContainerStore : Store<Intent, State, Label> {

    sealed class Intent {
        object OnPermissionsDenied : Intent()
        object OnDialogConfirmed : Intent()
        object OnDialogDismissed : Intent()
    }

    /**
     * NONE means no dialog is drawn, and the back flag comes from the screen's arguments.
     */
    data class State(
        val dialogType: AlertType = AlertType.NONE,
        val isShowBackButton: Boolean = false
    )

    sealed class Label {
        object OpenAppSettings : Label()
        object RequestPermissions : Label()
    }
}
