/*
 * Shows the nomenclature detail screen in a fragment: each state passed to renderState is drawn as
 * NomenclatureDetailScreen, and a back click is turned into the OnBackClicked intent passed to
 * accept.
 */
package ru.ixvelin.union.nomenclatureDetail.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment

import ru.ixvelin.union.nomenclatureDetail.NomenclatureDetailModule
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailStore

class NomenclatureDetailComposeFragment :
    BaseComposeFragment<
            NomenclatureDetailStore.Intent,
            NomenclatureDetailStore.State,
            NomenclatureDetailStore.Label
            >(
        NomenclatureDetailModule.NOMENCLATURE_DETAIL_VIEW_MODEL_QUALIFIER
    ) {
    // The navArgs delegate reads the arguments from the navigation bundle lazily, on first access.
    override val navArgs: NomenclatureDetailComposeFragmentArgs by navArgs()

    override fun renderState(
        state: NomenclatureDetailStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Each call replaces the view's content, so the screen shows the state and insets from the
        // latest call.
        composeView.setContent {
            NomenclatureDetailScreen(
                state,
                appInsets,
                onBackClickListener = {
                    accept(NomenclatureDetailStore.Intent.OnBackClicked)
                }
            )
        }
    }
}
