/*
 * Contract of the equipment-type list store. Intents cover back, item clicks, search and paging.
 * The state holds the loaded types, the search text and flags, and the labels drive navigation or
 * show errors.
 */
package ru.ixvelin.union.equipmentTypes.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.equipmentTypes.domain.entity.EquipmentTypesDomain
import ru.ixvelin.union.equipmentTypes.presentation.view.EquipmentTypeComposeFragmentDirections
import ru.ixvelin.union.equipmentTypeDetail.presentation.store.EquipmentTypeDetailArguments

interface EquipmentTypeStore : Store<EquipmentTypeStore.Intent, EquipmentTypeStore.State, EquipmentTypeStore.Label> {

    data class State(
        val isLoading: Boolean = false,
        val types: List<EquipmentTypesDomain> = emptyList(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false,
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        /**
         * Opening a detail needs only the id. The directions wrap it in
         * EquipmentTypeDetailArguments, which the detail module later unpacks.
         */
        data class ShowDetail(val id: String) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = EquipmentTypeComposeFragmentDirections.toEquipmentTypeDetail(EquipmentTypeDetailArguments(id))
        }

        object GoBack : Label(), GoBackNavigationLabel
    }

    sealed class Intent {
        object OnBackClicked : Intent()
        /**
         * Carries only the id, because that is all ShowDetail needs.
         */
        data class OnItemClicked(val id: String) : Intent()
        data class OnSearchTextChanged(val searchText: String) : Intent()
        object OnSearchClicked : Intent()
        object OnLoadNext : Intent()
    }
}
