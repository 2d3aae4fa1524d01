/*
 * Declares the MVIKotlin store contract for vehicle creation: the view sends back, create and
 * parameter-change intents, and the state holds the editable parameter list. Two labels exist.
 * GoBack returns to the previous screen with an optional parameter result. ShowDetail navigates
 * forward to the details of a vehicle by id.
 */
package ru.ixvelin.union.vehicleCreate.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.vehicleCreate.presentation.store.VehicleCreateStore.Intent
import ru.ixvelin.union.vehicleCreate.presentation.store.VehicleCreateStore.Label
import ru.ixvelin.union.vehicleCreate.presentation.store.VehicleCreateStore.State
import ru.ixvelin.union.vehicleCreate.presentation.view.VehicleCreateFragmentDirections
import ru.ixvelin.union.vehiclesDetail.presentation.store.VehiclesDetailArguments

interface VehicleCreateStore : Store<Intent, State, Label> {
    sealed class Intent {
        object OnBackClicked : Intent()

        object OnCreateClicked : Intent()

        data class OnParamChanged(val param: ParamDomain) : Intent()
    }

    data class State(
        val params: List<ParamDomain> = emptyList()
    )

    sealed class Label {
        /**
         * result defaults to null for a plain back press; the factory fills it only when creation
         * was started from transit creation.
         */
        data class GoBack(override val result: ParamDomain? = null) : Label(),
            GoBackNavigationLabel {
            override val resultCode: String = "vehicle result code"
            override val resultLabel: String = "vehicle result"
        }

        data class ShowDetail(val id: String) : Label(), ForwardNavigationLabel {
            /**
             * Built anew on each read, wrapping the id in VehiclesDetailArguments for the detail
             * destination.
             */
            override val directions: NavDirections
                get() = VehicleCreateFragmentDirections
                    .toVehiclesDetail(VehiclesDetailArguments(id))
        }
    }
}
