/*
 * Renders the plant detail screen with Compose: the view model qualifier and navigation arguments
 * go to the base class, and each state it renders is drawn by PlantsDetailScreen.
 */
package ru.ixvelin.union.plantsDetail.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment

import ru.ixvelin.union.plantsDetail.PlantsDetailModule
import ru.ixvelin.union.plantsDetail.presentation.store.PlantsDetailStore

class PlantsDetailComposeFragment : BaseComposeFragment<
        PlantsDetailStore.Intent,
        PlantsDetailStore.State,
        PlantsDetailStore.Label>(
    PlantsDetailModule.PLANTS_DETAIL_VIEW_MODEL_QUALIFIER
) {

    override val navArgs: PlantsDetailComposeFragmentArgs by navArgs()

    override fun renderState(
        state: PlantsDetailStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Replaces the whole composition content every time a state is rendered.
        composeView.setContent {
            PlantsDetailScreen(
                state,
                appInsets
            ) {
                // The screen's back callback becomes an OnBackClicked intent for the store.
                accept(PlantsDetailStore.Intent.OnBackClicked)
            }
        }
    }

}
