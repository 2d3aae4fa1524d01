/*
 * Declares the MVIKotlin store contract behind the vehicle detail fragment. The view sends Intents
 * in, and State holds the loaded vehicle, its info list, a loading flag and the editable params.
 * Labels carry one-off navigation and error events.
 */
package ru.ixvelin.union.vehiclesDetail.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.vehicles.domain.entity.VehiclesDomain
import ru.ixvelin.union.vehiclesDetail.presentation.view.VehiclesDetailComposeFragmentDirections

interface VehiclesDetailStore :
    Store<VehiclesDetailStore.Intent, VehiclesDetailStore.State, VehiclesDetailStore.Label> {

    /**
     * Every field has a default, so State() is the empty, not-loading starting state.
     */
    data class State(
        val domain: VehiclesDomain? = null,
        val listInfo: List<ObjectInfoDomain> = emptyList(),
        val isLoading: Boolean = false,
        val params: List<ParamDomain> = emptyList()
    )

    sealed class Intent {
        /**
         * A plain class, not a data class, so two intents with equal params still compare as
         * different objects.
         */
        class OnParamChanged(val param: ParamDomain) : Intent()
        object OnSaveClicked : Intent()
        object OnBackClicked : Intent()
    }

    sealed class Label {

        object GoBack : Label(), ForwardNavigationLabel {
            /**
             * The getter builds new NavDirections to the vehicles destination on each read.
             */
            override val directions: NavDirections
                get() = VehiclesDetailComposeFragmentDirections.toVehicles()
        }

        data class Error(
            override val message: String
        ) : Label(), DefaultNavigationErrorLabel
    }
}
