/*
 * Contract of the re-login screen's store. The state holds the saved login and a typed password.
 * Sign-in either opens the documents menu or sends the user to the auth steps, and a separate
 * intent switches to another user. The navigation labels carry their own NavDirections.
 */
package ru.ixvelin.union.authMain.presentation.store

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.presentation.view.AuthContainerArguments
import ru.ixvelin.union.authMain.presentation.store.AuthMainStore.Intent
import ru.ixvelin.union.authMain.presentation.store.AuthMainStore.Label
import ru.ixvelin.union.authMain.presentation.store.AuthMainStore.State
import ru.ixvelin.union.authMain.presentation.view.AuthMainComposeFragmentDirections
import ru.ixvelin.union.theme.domain.entity.Medias

interface AuthMainStore : Store<Intent, State, Label> {

    sealed class Intent {
        data class OnPasswordChanged(val password: String) : Intent()
        object OnPasswordVisibilityClicked : Intent()
        object OnSignInClicked : Intent()
        object OnUserChangeClicked : Intent()
        object OnDatabaseSettingsClicked : Intent()
    }

    /**
     * enabled holds the result of the interactor's password check for the current password.
     */
    data class State(
        val login: String = "",
        val password: String = "",
        val isPasswordVisible: Boolean = false,
        val enabled: Boolean = false,
        val isLoading: Boolean = false,
        val medias: Medias? = null
    )

    sealed class Label {
        /**
         * message is the text ErrorInteractor made from the caught throwable.
         */
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        object ShowDocumentMenu : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = AuthMainComposeFragmentDirections.toDocumentsMenu()
        }

        /**
         * The server and login steps; back returns here unless the saved user was dropped.
         */
        data class ShowAuth(val isShowBackButton: Boolean) : Label(), ForwardNavigationLabel {
            /**
             * The directions are built anew on each read. isShowBackButton is wrapped in
             * AuthContainerArguments under the key "AuthContainerArguments".
             */
            override val directions: NavDirections
                get() = object : NavDirections {
                    override val actionId: Int = R.id.auth
                    override val arguments: Bundle = bundleOf("AuthContainerArguments" to AuthContainerArguments(isShowBackButton))
                }
        }
    }
}
