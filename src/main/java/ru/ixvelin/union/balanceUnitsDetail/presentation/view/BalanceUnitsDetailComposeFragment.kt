/*
 * Shows the balance units detail screen as a Compose fragment whose base class is tied to the
 * store's view model through the module qualifier. renderState replaces the ComposeView content
 * with the screen built from the given state and insets.
 */
package ru.ixvelin.union.balanceUnitsDetail.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.balanceUnitsDetail.BalanceUnitsDetailModule
import ru.ixvelin.union.balanceUnitsDetail.presentation.store.BalanceUnitsDetailStore

class BalanceUnitsDetailComposeFragment :
    BaseComposeFragment<

            BalanceUnitsDetailStore.Intent,
            BalanceUnitsDetailStore.State,
            BalanceUnitsDetailStore.Label,
            >(
    BalanceUnitsDetailModule.BALANCE_UNITS_DETAIL_VIEW_MODEL_QUALIFIER
) {

    /**
     * Safe Args accessor read lazily from the fragment's arguments, exposed through the base
     * class's navArgs property.
     */
    override val navArgs by navArgs<BalanceUnitsDetailComposeFragmentArgs>()

    override fun renderState(
        state: BalanceUnitsDetailStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        composeView.setContent {
            // The screen does no navigation of its own. The back callback only sends OnBackClicked
            // to the store through accept.
            BalanceUnitsDetailScreen(state,appInsets, { accept(BalanceUnitsDetailStore.Intent.OnBackClicked) })
        }
    }

}
