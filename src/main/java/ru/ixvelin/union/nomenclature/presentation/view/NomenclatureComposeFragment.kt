/*
 * Connects the nomenclature screen to NomenclatureStore: user actions become store intents, and
 * each state the store emits is drawn. Back presses, screen callbacks and a filter result returned
 * from another screen all go through accept(...) with the matching intent. renderState builds a
 * NomenclatureScreen from the latest state and insets. The view model is chosen by the module
 * qualifier given to the base class.
 */
package ru.ixvelin.union.nomenclature.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult
import ru.ixvelin.union.nomenclature.NomenclatureModule
import ru.ixvelin.union.nomenclature.presentation.store.NomenclatureStore
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsResult

class NomenclatureComposeFragment :
    BaseComposeFragment<NomenclatureStore.Intent, NomenclatureStore.State, NomenclatureStore.Label>(
        viewModelQualifier = NomenclatureModule.NOMENCLATURE_VIEW_MODEL_QUALIFIER
    ) {

    override val navArgs: NomenclatureComposeFragmentArgs by navArgs()

    /**
     * Built once, on first access, and enabled from the start, so a system back press sends the
     * same OnBackClicked intent as the on-screen back button.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(
            enabled = true
        ) {
            override fun handleOnBackPressed() {
                accept(NomenclatureStore.Intent.OnBackClicked)
            }
        }
    }

    /**
     * The getter builds a new list on every access. The result is cast to SelectParamsResult, and
     * when its params are null no intent is sent.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                resultCode = "filter result code",
                resultLabel = "filter result label"
            ) { result ->
                (result as SelectParamsResult).params?.let { params ->
                    accept(
                        NomenclatureStore.Intent.OnFilterResult(params)
                    )
                }
            }
        )

    override fun renderState(state: NomenclatureStore.State, composeView: ComposeView, appInsets: AppInsets) {
        // Every state replaces the content. onDocClicked passes only the item's id to the store.
        composeView.setContent {
            NomenclatureScreen(
                state = state,
                appInsets = appInsets,
                onBackClicked = { accept(NomenclatureStore.Intent.OnBackClicked) },
                onDocClicked = { accept(NomenclatureStore.Intent.OnItemClicked(it.id)) },
                onChangeSearchText = { accept(NomenclatureStore.Intent.OnSearchTextChanged(it)) },
                onSearchClicked = { accept(NomenclatureStore.Intent.OnSearchClicked) },
                onLoadNext = { accept(NomenclatureStore.Intent.OnLoadNext) }
            )
        }
    }
}
