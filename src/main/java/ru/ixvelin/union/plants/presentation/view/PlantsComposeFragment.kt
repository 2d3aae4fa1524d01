/*
 * Hosts the plants list screen in a fragment. The base class gets the view model through the
 * plants qualifier and calls renderState with each new state. Every user action on the screen
 * becomes a store intent through accept. The system back button and the on-screen back arrow both
 * send OnBackClicked, so the store decides what back does.
 */
package ru.ixvelin.union.plants.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.plants.PlantsModule
import ru.ixvelin.union.plants.presentation.store.PlantsStore.Intent
import ru.ixvelin.union.plants.presentation.store.PlantsStore.Label
import ru.ixvelin.union.plants.presentation.store.PlantsStore.State

class PlantsComposeFragment :
    BaseComposeFragment<Intent, State, Label>(PlantsModule.PLANTS_VIEW_MODEL_QUALIFIER) {

    /**
     * The callback is lazy, so it is created once on first access. Passing true enables it from
     * the start, which sends every system back press to the store instead of the default handling.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = accept(Intent.OnBackClicked)
        }
    }

    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            // Item clicks forward only the item's id. Search text edits, search taps and requests
            // for the next page each map to their own intent.
            PlantsScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(Intent.OnBackClicked) },
                onItemClickListener = { accept(Intent.OnItemClicked(it.id)) },
                onSearchTextChanged = { accept(Intent.OnSearchTextChanged(it)) },
                onSearchClickListener = { accept(Intent.OnSearchClicked) },
                onLoadNext = { accept(Intent.OnLoadNext) },
            )
        }
    }
}
