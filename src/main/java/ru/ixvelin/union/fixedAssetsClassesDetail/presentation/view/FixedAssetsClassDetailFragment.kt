/*
 * Shows the fixed-assets class detail screen with Compose. It passes the view-model qualifier to
 * the base fragment and supplies the navigation arguments. Each state handed to renderState is
 * drawn, and the screen's callback is turned into a back intent.
 */
package ru.ixvelin.union.fixedAssetsClassesDetail.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment

import ru.ixvelin.union.fixedAssetsClassesDetail.FixedAssetsClassDetailModule
import ru.ixvelin.union.fixedAssetsClassesDetail.presentation.store.FixedAssetsClassDetailStore.Intent
import ru.ixvelin.union.fixedAssetsClassesDetail.presentation.store.FixedAssetsClassDetailStore.Label
import ru.ixvelin.union.fixedAssetsClassesDetail.presentation.store.FixedAssetsClassDetailStore.State

class FixedAssetsClassDetailFragment : BaseComposeFragment<Intent, State, Label>(
    FixedAssetsClassDetailModule.FIXED_ASSETS_CLASS_DETAIL_VIEW_MODEL_QUALIFIER
) {

    /**
     * The navArgs delegate reads these lazily from the fragment's arguments bundle.
     */
    override val navArgs: FixedAssetsClassDetailFragmentArgs by navArgs()

    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        // setContent replaces the previous composition content, so only the latest state is shown.
        composeView.setContent {
            FixedAssetsClassDetailScreen(
                state = state,
                appInsets = appInsets
            ) {
                // The screen's trailing callback forwards OnBackClicked through the inherited
                // accept.
                accept(Intent.OnBackClicked)
            }
        }

    }
}
