/*
 * Defines the contract of an MVIKotlin store for an authentication form. The UI sends Intent
 * values for field edits, visibility toggles, dialog actions and the password-change fields. The
 * store exposes one immutable State and sends one-off Label events. Some labels carry navigation
 * directions or an error message through shared navigation interfaces.
 */
package ru.ixvelin.union.authUser.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authContainer.presentation.view.AuthContainerComposeFragmentDirections
import ru.ixvelin.union.syncAll.presentation.store.SyncAllArguments
import ru.ixvelin.union.theme.domain.entity.Medias

interface AuthUserStore :
    Store<AuthUserStore.Intent, AuthUserStore.State, AuthUserStore.Label> {

    sealed class Intent {
        data class OnLoginChanged(val login: String) : Intent()
        data class OnPasswordChanged(val password: String) : Intent()
        object OnPasswordVisibilityClicked : Intent()
        object OnNextClicked : Intent()
        object OnChangePasswordClicked : Intent()
        object OnActiveDirectoryChanged : Intent()
        object OnSyncFilesFlagChanged : Intent()
        object OnGetCode : Intent()
        object OnDismissDialog : Intent()
        /**
         * Unlike its neighbours this is a plain class, so two instances with the same code are not
         * equal, and toString does not include the code.
         */
        class OnCodeChange(val code: String) : Intent()
        data class OnDomainChanged(val domain: String) : Intent()
        data class OnOldPasswordChanged(val password: String) : Intent()
        data class OnNewPasswordChanged(val password: String) : Intent()
        data class OnNewPasswordRepeatChanged(val password: String) : Intent()
        object OnPasswordChangeVisibilityClicked : Intent()
        object OnNewPasswordVisibilityClicked : Intent()
        object OnNewPasswordRepeatVisibilityClicked : Intent()

    }

    /**
     * Every field has a default, so State() is the empty starting form. Nullable values start as
     * null and dialogType starts at NONE, so updates are expected to go through copy.
     */
    data class State(
        val login: String = "",
        val password: String = "",
        val isPasswordVisible: Boolean = false,
        val isLoading: Boolean = false,
        val isNextEnabled: Boolean = false,
        val serverAddress: String? = null,
        val isActiveDirectory: Boolean = false,
        val medias: Medias? = null,
        val domains: List<String> = emptyList(),
        val selectedDomain: String? = null,
        val useDomainsFlag: Boolean = false,
        val syncFiles: Boolean = false,
        val isOnlineMode: Boolean = false,
        val verificationCode: String? = null,
        val dialogType: AlertType = AlertType.NONE,
        val oldPassword: String = "",
        val newPassword: String = "",
        val newPasswordRepeat: String = "",
        val isOldPasswordVisible: Boolean = false,
        val isNewPasswordVisible: Boolean = false,
        val isNewPasswordRepeatVisible: Boolean = false,
        val changePasswordError: String? = null,
    )

    sealed class Label {
        /**
         * Implements DefaultNavigationErrorLabel by overriding its message property with the
         * constructor value.
         */
        data class Error(
            override val message: String,
        ): Label(), DefaultNavigationErrorLabel
        object ShowDocumentMenu : Label(), ForwardNavigationLabel {
            /**
             * This is a getter, not a stored value, so each read builds a new NavDirections to the
             * documents menu.
             */
            override val directions: NavDirections
                get() = AuthContainerComposeFragmentDirections.toDocumentsMenu()
        }
        object ShowDbSync : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = AuthContainerComposeFragmentDirections.toSyncAll(SyncAllArguments(false))
        }
        /**
         * Neither this label nor ParentLoading implements a navigation interface; each carries
         * only a single Boolean.
         */
        data class ChangeEnable(val enabled: Boolean) : Label()
        data class ParentLoading(val isLoading: Boolean) : Label()
    }
}
