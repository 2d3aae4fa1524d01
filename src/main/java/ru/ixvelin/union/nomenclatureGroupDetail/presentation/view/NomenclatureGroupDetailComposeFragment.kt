/*
 * Renders nomenclature group detail store states as a Compose screen inside a fragment. The base
 * class receives the store's intent, state and label types and a Koin qualifier for picking the
 * view model, while this class supplies navigation arguments and draws each state.
 */
package ru.ixvelin.union.nomenclatureGroupDetail.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment

import ru.ixvelin.union.nomenclatureGroupDetail.NomenclatureGroupDetailModule
import ru.ixvelin.union.nomenclatureGroupDetail.presentation.store.NomenclatureGroupDetailStore

class NomenclatureGroupDetailComposeFragment :
    BaseComposeFragment<NomenclatureGroupDetailStore.Intent, NomenclatureGroupDetailStore.State, NomenclatureGroupDetailStore.Label>(
        viewModelQualifier = NomenclatureGroupDetailModule.NOMENCLATURE_GROUP_DETAIL_VIEW_MODEL_QUALIFIER
    ) {

    override val navArgs by navArgs<NomenclatureGroupDetailComposeFragmentArgs>()

    override fun renderState(
        state: NomenclatureGroupDetailStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        composeView.setContent {
            // Back taps are not handled here; they go to the store as the OnBackClicked intent
            // through accept.
            NomenclatureGroupDetailScreen(state = state, appInsets = appInsets, onBackClick = {
                accept(NomenclatureGroupDetailStore.Intent.OnBackClicked)
            })
        }
    }

}
