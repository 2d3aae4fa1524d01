/*
 * Shows the vehicle creation screen: each state given to renderState replaces the ComposeView
 * content, and the callbacks wired there turn back, parameter change and create actions into store
 * intents sent through accept.
 */
package ru.ixvelin.union.vehicleCreate.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment

import ru.ixvelin.union.vehicleCreate.VehicleCreateModule
import ru.ixvelin.union.vehicleCreate.presentation.store.VehicleCreateStore

class VehicleCreateFragment :
    BaseComposeFragment<VehicleCreateStore.Intent, VehicleCreateStore.State, VehicleCreateStore.Label>(
        VehicleCreateModule.VEHICLE_CREATE_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * Arguments are read lazily from the navigation bundle as VehicleCreateFragmentArgs.
     */
    override val navArgs: VehicleCreateFragmentArgs by navArgs()

    override fun renderState(
        state: VehicleCreateStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Each setContent call replaces the previous composition, so the screen shows only the
        // latest state passed in.
        composeView.setContent {
            // OnParamChanged wraps whatever value the UI reports and passes it unchanged to the
            // store.
            VehicleCreateStore(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(VehicleCreateStore.Intent.OnBackClicked) },
                onParamChangedClickListener = { accept(VehicleCreateStore.Intent.OnParamChanged(it)) },
                onCreateClickListener = { accept(VehicleCreateStore.Intent.OnCreateClicked) }
            )
        }
    }

    /**
     * Public constants, so other code can use the same strings without retyping them.
     */
    companion object {
        const val VEHICLE_RESULT = "vehicle result"
        const val VEHICLE_RESULT_CODE = "vehicle result code"
    }
}
