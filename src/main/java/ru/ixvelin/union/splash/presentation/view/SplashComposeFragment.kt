/*
 * Shows the splash screen state inside a Compose view, looking up its view model through the
 * splash qualifier passed to the base fragment.
 */
package ru.ixvelin.union.splash.presentation.view

import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.splash.SplashModule
import ru.ixvelin.union.splash.presentation.store.SplashStore

class SplashComposeFragment :
    BaseComposeFragment<SplashStore.Intent, SplashStore.State, SplashStore.Label>(SplashModule.SPLASH_VIEW_MODEL_QUALIFIER) {

    override fun renderState(
        state: SplashStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Each call replaces the view's whole composition with one built from the given state.
        composeView.setContent {
            SplashScreen(state, appInsets = appInsets)
        }
    }
}
