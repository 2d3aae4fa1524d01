/*
 * Hosts the parameter picker as a full-screen Compose fragment. The navigation args are the
 * parameter that the module's view model takes. Every state is rendered by replacing the
 * ComposeView content, and each screen callback becomes one store intent. The system back button
 * sends the same intent as the cross button.
 */
package ru.ixvelin.union.selectParams.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.selectParams.SelectParamsModule
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsStore.Intent
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsStore.Label
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsStore.State

class SelectParamsComposeFragment :
    BaseComposeFragment<Intent, State, Label>(SelectParamsModule.SELECT_PARAMS_VIEW_MODEL_QUALIFIER) {

    /**
     * Read from the fragment's arguments by navArgs on first access.
     */
    override val navArgs: SelectParamsComposeFragmentArgs by navArgs()

    /**
     * Lazy, so the callback object is created once; it is enabled from the start, so while
     * registered it takes each back press and routes it through the store's OnCrossClicked
     * handling instead of a plain pop.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = accept(Intent.OnCrossClicked)
        }
    }

    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            SelectParamsScreen(
                state = state,
                appInsets = appInsets,
                onCrossClickListener = { accept(Intent.OnCrossClicked) },
                onAcceptClickListener = { accept(Intent.OnAcceptClicked) },
                onSearchTextChanged = { accept(Intent.OnSearchTextChanged(it)) },
                onItemSelected = { accept(Intent.OnCommonItemSelected(it)) },
                onLocationBackClick = { accept(Intent.OnLocationBackClicked) },
                onStructuralBackClick = { accept(Intent.OnStructuralBackClicked) },
                onLocationSelected = { accept(Intent.OnLocationSelected(it)) },
                onStructuralSelected = { accept(Intent.OnStructuralSelected(it)) },
                onLoadNext = { accept(Intent.OnLoadNextCommonValues) },
                onLoadNextLocation = { accept(Intent.OnLoadNextLocations) },
                onLoadNextStructural = { accept(Intent.OnLoadNextStructurals) },
                onCreateParamClickListener = { accept(Intent.OnCreateParamClicked) },
                onInventoryCategoryClicked = { accept(Intent.OnInventoryCategorySelected(it)) }
            )
        }
    }
}
