/*
 * Shows the producer detail screen with Compose. Each state passed to renderState is drawn as
 * ProducerDetailScreen with the current insets. A back click sends the OnBackClicked intent
 * through accept.
 */
package ru.ixvelin.union.producerDetail.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment

import ru.ixvelin.union.producerDetail.ProducerDetailModule
import ru.ixvelin.union.producerDetail.presentation.store.ProducerDetailStore

class ProducerDetailComposeFragment :
    BaseComposeFragment<ProducerDetailStore.Intent, ProducerDetailStore.State, ProducerDetailStore.Label>(
        ProducerDetailModule.PRODUCER_DETAIL_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * Supplies this destination's generated arguments to the base class, read lazily from the
     * fragment's arguments bundle.
     */
    override val navArgs by navArgs<ProducerDetailComposeFragmentArgs>()

    override fun renderState(state: ProducerDetailStore.State, composeView: ComposeView, appInsets: AppInsets) {
        // setContent replaces the earlier composition, so each state fully redraws the screen.
        composeView.setContent {
            ProducerDetailScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(ProducerDetailStore.Intent.OnBackClicked) }
            )
        }
    }
}
