/*
 * Hosts the filter screen. It forwards system and toolbar back, the screen's callbacks and the
 * param picker's returned result to the store as intents, and it redraws FilterScreen with each
 * new state. The filter arguments come from navArgs, which the filter module's view-model
 * definition unwraps.
 */
package ru.ixvelin.union.filter.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult
import ru.ixvelin.union.filter.FilterModule
import ru.ixvelin.union.filter.presentation.store.FilterStore.Intent
import ru.ixvelin.union.filter.presentation.store.FilterStore.Label
import ru.ixvelin.union.filter.presentation.store.FilterStore.State
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsResult

class FilterComposeFragment : BaseComposeFragment<Intent, State, Label>(FilterModule.FILTER_VIEW_MODEL_QUALIFIER) {

    override val navArgs: FilterComposeFragmentArgs by navArgs()

    /**
     * The callback is created enabled and once per fragment, so system back goes through the store
     * as OnBackClicked and the screen closes with no result.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = accept(Intent.OnBackClicked)
        }
    }

    /**
     * The getter builds a new list on each read. The code and label must match what the param
     * picker sends. Its result is cast to SelectParamsResult, and its params replace the filter's
     * whole list.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult("select params result code", "select params result") { result ->
                accept(Intent.OnParamsChanged((result as SelectParamsResult).params))
            }
        )

    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            FilterScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(Intent.OnBackClicked) },
                onDropClickListener = { accept(Intent.OnDropClicked) },
                onFieldClickListener = { accept(Intent.OnFieldClicked(it)) },
                onShowClickListener = { accept(Intent.OnShowClicked) },
                onCheckBoxClickListener = { isChecked, type -> accept(Intent.OnCheckBoxClicked(isChecked, type)) },
                onParamCrossClickListener = { accept(Intent.OnParamCrossClicked(it)) }
            )
        }
    }
}
