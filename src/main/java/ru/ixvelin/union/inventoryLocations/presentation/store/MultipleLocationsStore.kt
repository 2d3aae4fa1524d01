/*
 * Declares the contract of an MVIKotlin store for a screen that pages, searches, expands and
 * selects inventory locations. Intent types are the events it accepts, State is the snapshot it
 * publishes, and Label carries one-off outputs. A GoBack label leaves with an optional result,
 * while an Error label carries only a message.
 */
package ru.ixvelin.union.inventoryLocations.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationDomain
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationParamDomain
import ru.ixvelin.union.inventoryLocations.domain.LocationInventoryDomain

interface MultipleLocationsStore : Store<MultipleLocationsStore.Intent, MultipleLocationsStore.State, MultipleLocationsStore.Label> {
    /**
     * Object intents are events with no data, while data-class intents carry the search text or
     * the location they concern.
     */
    sealed class Intent {
        object OnLoadNext : Intent()

        data class OnSearchTextChanged(
            val searchText: String
        ) : Intent()

        data class OnLocationSelected(
            val location: LocationInventoryDomain
        ) : Intent()

        data class OnExpandingLocation(
            val location: LocationInventoryDomain
        ) : Intent()

        object OnAcceptClicked : Intent()
        object OnCrossClicked : Intent()

        object OnBackClicked : Intent()
    }

    /**
     * Every field has a default, so State() is an empty, non-loading snapshot, and
     * isInventoryLocation may also be null besides its default of true.
     */
    data class State(
        val isLoading: Boolean = false,
        val isListEndReached: Boolean = false,
        val inventoryLocations: List<InventoryLocationDomain> = listOf(),
        val searchText: String = "",
        val isShowSearch: Boolean = false,
        val buildings: List<LocationInventoryDomain> = emptyList(),
        val floors: Map<String, List<LocationInventoryDomain>> = emptyMap(),
        val premises: Map<String, List<LocationInventoryDomain>> = emptyMap(),
        val workplaces: Map<String, List<LocationInventoryDomain>> = emptyMap(),
        val expandedLocations: List<InventoryLocationDomain> = emptyList(),
        val inventoryLocationParams: List<InventoryLocationParamDomain> = emptyList(),
        val isInventoryLocation: Boolean? = true
    )

    sealed class Label {
        /**
         * Result defaults to null, so going back without a result is allowed.
         */
        data class GoBack(
            override val result: InventoryLocationArguments? = null
        ) : Label(), GoBackNavigationLabel {
            /**
             * Both getters return constants, so every GoBack reports the same code and label
             * whatever its result.
             */
            override val resultCode: String
                get() = "MULTIPLE_LOCATIONS_RESULT_CODE"
            override val resultLabel: String
                get() = "MULTIPLE_LOCATIONS_RESULT_LABEL"
        }

        data class Error(
            override val message: String
        ) : Label(), DefaultNavigationErrorLabel
    }
}
