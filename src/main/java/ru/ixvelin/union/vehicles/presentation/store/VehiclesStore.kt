/*
 * Defines the contract of an MVIKotlin store for a vehicle list screen: the UI sends Intent
 * objects, observes State, and receives one-off Label events. Most labels implement
 * ForwardNavigationLabel and supply NavDirections built from VehiclesComposeFragmentDirections.
 * Error instead carries a message through DefaultNavigationErrorLabel. State keeps the loaded
 * vehicles together with paging and search flags.
 */
package ru.ixvelin.union.vehicles.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments
import ru.ixvelin.union.vehicles.domain.entity.VehiclesDomain
import ru.ixvelin.union.vehicles.presentation.view.VehiclesComposeFragmentDirections
import ru.ixvelin.union.vehiclesDetail.presentation.store.VehiclesDetailArguments

interface VehiclesStore :
    Store<VehiclesStore.Intent, VehiclesStore.State, VehiclesStore.Label> {

    /**
     * User actions sent into the store. Parameterless ones are singletons, so repeated clicks
     * produce the same instance.
     */
    sealed class Intent {
        object OnBackClicked : Intent()

        object OnLoadNext : Intent()

        object OnSearchClicked : Intent()

        data class OnItemClicked(val id: String) : Intent()

        object OnCreateVehicleClicked : Intent()

        data class OnSearchTextChanged(val searchText: String) : Intent()

    }

    sealed class Label {
        object GoBack : Label(), ForwardNavigationLabel {
            /**
             * A getter, so the directions object is built anew on every read rather than stored in
             * the singleton.
             */
            override val directions: NavDirections
                get() = VehiclesComposeFragmentDirections.toDocumentsMenu()
        }

        object CreateVehicle : Label(), ForwardNavigationLabel {
            /**
             * Opens creation through the select-params screen, prefiltered to ManualType.VEHICLE
             * with no preloaded params.
             */
            override val directions: NavDirections
                get() = VehiclesComposeFragmentDirections.toVehicleCreate(
                    SelectParamsArguments(
                        currentFilter = ParamDomain(
                            type = ManualType.VEHICLE
                        ),
                        allParams = emptyList()
                    )
                )
        }

        /**
         * The message is exposed through the DefaultNavigationErrorLabel property it overrides.
         */
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        /**
         * The clicked id is passed on as the detail id. Being a data class, two labels with equal ids
         * are equal.
         */
        data class ShowDetail(val id: String) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = VehiclesComposeFragmentDirections.toVehiclesDetail(
                    VehiclesDetailArguments(id = id)
                )
        }
    }

    /**
     * Defaults describe the screen before loading: not loading, no vehicles, search hidden with
     * empty text, list end not reached.
     */
    data class State(
        val isLoading: Boolean = false,
        val vehicles: List<VehiclesDomain> = listOf(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false,
    )
}
