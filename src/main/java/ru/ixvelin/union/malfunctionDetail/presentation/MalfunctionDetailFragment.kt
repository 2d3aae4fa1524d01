/*
 * Hosts the malfunction detail screen by turning user actions into store intents and redrawing the
 * Compose content for each state it receives. The system back press and the on-screen back button
 * both send the same OnBackClicked intent, so the store decides how to leave the screen.
 */
package ru.ixvelin.union.malfunctionDetail.presentation

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.malfunctionDetail.MalfunctionDetailModule
import ru.ixvelin.union.malfunctionDetail.presentation.MalfunctionDetailStore.Intent
import ru.ixvelin.union.malfunctionDetail.presentation.MalfunctionDetailStore.Label
import ru.ixvelin.union.malfunctionDetail.presentation.MalfunctionDetailStore.State

class MalfunctionDetailFragment :
    BaseComposeFragment<Intent, State, Label>(viewModelQualifier = MalfunctionDetailModule.MALFUNCTION_DETAIL_VIEW_MODEL_QUALIFIER) {

    override val navArgs: MalfunctionDetailFragmentArgs by navArgs()

    /**
     * The callback is created enabled, so system back presses reach the store instead of popping
     * the back stack directly.
     */
    override val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(Intent.OnBackClicked)
            }
        }
    }

    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        // Each new state replaces the content with a fresh screen built from that state and the
        // same callbacks.
        composeView.setContent {
            MalfunctionDetailScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(Intent.OnBackClicked) },
                onParamChanged = { param -> accept(Intent.OnParamChanged(param)) },
                onSaveClicked = { accept(Intent.OnSaveClicked) }
            )
        }
    }
}
