/*
 * Shows the malfunctions list as a Compose screen and turns every user action, including the
 * system back press, into a store intent sent through accept. Each new state reaches renderState,
 * which resets the whole screen content with it, so the screen only displays state and forwards
 * callbacks.
 */
package ru.ixvelin.union.malfunctions.presentation

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.malfunctions.MalfunctionsModule

class MalfunctionsFragment :
    BaseComposeFragment<MalfunctionsStore.Intent, MalfunctionsStore.State, MalfunctionsStore.Label>(
        MalfunctionsModule.MALFUNCTIONS_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * Built lazily so there is one callback instance; being enabled from the start, it intercepts
     * the system back press and sends OnBackClicked, the same intent as the on-screen back action,
     * instead of leaving the fragment directly.
     */
    override val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(MalfunctionsStore.Intent.OnBackClicked)
            }
        }
    }

    override fun renderState(
        state: MalfunctionsStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        composeView.setContent {
            // The callbacks are passed by position, so their order must match MalfunctionsScreen's
            // parameters; several share a type, so a swap would compile and send the wrong intent.
            MalfunctionsScreen(
                state,
                appInsets,
                { accept(MalfunctionsStore.Intent.OnBackClicked) },
                { accept(MalfunctionsStore.Intent.OnItemClicked(it)) },
                { accept(MalfunctionsStore.Intent.OnSearchTextChanged(it)) },
                { accept(MalfunctionsStore.Intent.OnSearchClicked) },
                { accept(MalfunctionsStore.Intent.OnLoadNext) },
                { accept(MalfunctionsStore.Intent.OnCreateMalfunctionsClicked) }
            )
        }
    }
}
