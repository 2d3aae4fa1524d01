/*
 * Draws the stores-detail screen with Compose from each state handed to renderState and turns the
 * screen's back click into an OnBackClicked intent.
 */
package ru.ixvelin.union.storesDetail.presentation.view

import androidx.navigation.fragment.navArgs
import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.storesDetail.StoresDetailModule
import ru.ixvelin.union.storesDetail.presentation.store.StoresDetailStore

class StoresDetailComposeFragment:
    BaseComposeFragment<StoresDetailStore.Intent, StoresDetailStore.State, StoresDetailStore.Label>(StoresDetailModule.STORES_DETAIL_VIEW_MODEL_QUALIFIER) {

    override val navArgs: StoresDetailComposeFragmentArgs by navArgs()

    override fun renderState(state: StoresDetailStore.State, composeView: ComposeView, appInsets: AppInsets) {
        // Each render replaces the view's content with a composition built from the newest state.
        composeView.setContent {
            StoresDetailScreen(
                state,
                appInsets,
                { accept(StoresDetailStore.Intent.OnBackClicked) },
            )
        }
    }
}
