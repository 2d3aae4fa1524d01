/*
 * Fragment for the nomenclature group list. BaseComposeFragment resolves its view model by
 * NOMENCLATURE_GROUP_VIEW_MODEL_QUALIFIER. Each rendered state redraws NomenclatureGroupScreen,
 * whose callbacks become store intents through accept.
 */
package ru.ixvelin.union.nomenclatureGroup.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.nomenclatureGroup.NomenclatureGroupModule
import ru.ixvelin.union.nomenclatureGroup.presentation.store.NomenclatureGroupStore.Intent
import ru.ixvelin.union.nomenclatureGroup.presentation.store.NomenclatureGroupStore.Label
import ru.ixvelin.union.nomenclatureGroup.presentation.store.NomenclatureGroupStore.State

class NomenclatureGroupComposeFragment : BaseComposeFragment<Intent, State, Label>(NomenclatureGroupModule.NOMENCLATURE_GROUP_VIEW_MODEL_QUALIFIER) {

    /**
     * The callback is created enabled, so a system back press reaches the store as OnBackClicked,
     * the same intent the on-screen back sends.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = accept(Intent.OnBackClicked)
        }
    }

    /**
     * setContent runs for every new state. The item click callback keeps only the group's id for
     * OnItemClicked.
     */
    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            NomenclatureGroupScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(Intent.OnBackClicked) },
                onItemClickListener = { accept(Intent.OnItemClicked(it.id)) },
                onSearchTextChanged = { accept(Intent.OnSearchTextChanged(it)) },
                onSearchClickListener = { accept(Intent.OnSearchClicked) },
                onLoadNext = { accept(Intent.OnLoadNext) }
            )
        }
    }
}
