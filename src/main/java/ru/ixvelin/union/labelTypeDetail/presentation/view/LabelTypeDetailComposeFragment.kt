/*
 * Shows the label type detail screen in a Compose fragment: each store state is drawn into the
 * view, and the screen's back action goes back to the store as an intent.
 */
package ru.ixvelin.union.labelTypeDetail.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment

import ru.ixvelin.union.labelTypeDetail.LabelTypeDetailModule
import ru.ixvelin.union.labelTypeDetail.presentation.store.LabelTypeDetailStore

class LabelTypeDetailComposeFragment :
    BaseComposeFragment<LabelTypeDetailStore.Intent, LabelTypeDetailStore.State, LabelTypeDetailStore.Label>(
            LabelTypeDetailModule.LABELTYPEDETAIL_VIEW_MODEL_QUALIFIER) {

    /**
     * Reads this fragment's navigation arguments lazily, on first access.
     */
    override val navArgs: LabelTypeDetailComposeFragmentArgs by navArgs()

    override fun renderState(
            state: LabelTypeDetailStore.State, composeView: ComposeView, appInsets: AppInsets,
    ) {
        // Each render call replaces the view's whole content with the new state.
        composeView.setContent {
            LabelTypeDetailScreen(state, appInsets) {
                // Back clicks go to the store as an intent; this fragment does not navigate
                // itself.
                accept(LabelTypeDetailStore.Intent.OnBackClicked)
            }
        }
    }
}
