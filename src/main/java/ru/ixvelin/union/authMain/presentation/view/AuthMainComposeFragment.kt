/*
 * Shows the sign-in screen for the saved user from the store's state, and turns each of its five
 * UI callbacks into an intent sent to the store through accept. The view model comes from the
 * AuthMainModule qualifier that is handed to the base fragment.
 */
package ru.ixvelin.union.authMain.presentation.view

import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.authMain.AuthMainModule
import ru.ixvelin.union.authMain.presentation.store.AuthMainStore
import ru.ixvelin.union.authMain.presentation.store.AuthMainStore.Intent

/**
 * Re-login as the saved user: only the password is asked for.
 */
class AuthMainComposeFragment : BaseComposeFragment<Intent, AuthMainStore.State, AuthMainStore.Label>(AuthMainModule.AUTH_MAIN_VIEW_MODEL_QUALIFIER) {

    /**
     * Each call sets the view's content anew from the given state.
     */
    override fun renderState(state: AuthMainStore.State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            // Only the password callback carries a value, as the OnPasswordChanged payload; the
            // other callbacks send intents without data.
            AuthMainScreen(
                state = state,
                appInsets = appInsets,
                onSignInClickListener = { accept(Intent.OnSignInClicked) },
                onUserChangeClickListener = { accept(Intent.OnUserChangeClicked) },
                onDatabaseSettingsClickListener = { accept(Intent.OnDatabaseSettingsClicked) },
                onPasswordChanged = { accept(Intent.OnPasswordChanged(it)) },
                onPasswordVisibilityClickListener = { accept(Intent.OnPasswordVisibilityClicked) }
            )
        }
    }
}
