/*
 * Shows the vehicles list screen in Compose and turns each user action into a VehiclesStore intent
 * sent through accept, so the store holds all behaviour and the fragment only renders. renderState
 * replaces the ComposeView content with every new state and inset set, and the constructor hands
 * the base class the module's view-model qualifier.
 */
package ru.ixvelin.union.vehicles.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment

import ru.ixvelin.union.vehicles.VehiclesModule
import ru.ixvelin.union.vehicles.presentation.store.VehiclesStore

class VehiclesComposeFragment :
    BaseComposeFragment<VehiclesStore.Intent, VehiclesStore.State, VehiclesStore.Label>(
        VehiclesModule.VEHICLES_VIEW_MODEL_QUALIFIER
    ) {
    /**
     * Lazy, so one callback is built per fragment, and created enabled, so system back goes to the
     * store as OnBackClicked just like the on-screen back button.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(VehiclesStore.Intent.OnBackClicked)
            }
        }
    }

    override fun renderState(
        state: VehiclesStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        composeView.setContent {
            VehiclesScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(VehiclesStore.Intent.OnBackClicked) },
                onItemClickListener = { accept(VehiclesStore.Intent.OnItemClicked(it.id)) },
                onSearchTextChanged = { accept(VehiclesStore.Intent.OnSearchTextChanged(it)) },
                onSearchClickListener = { accept(VehiclesStore.Intent.OnSearchClicked) },
                onLoadNext = { accept(VehiclesStore.Intent.OnLoadNext) },
                onCreateVehicleClickListener = { accept(VehiclesStore.Intent.OnCreateVehicleClicked) }
            )
        }
    }
}
