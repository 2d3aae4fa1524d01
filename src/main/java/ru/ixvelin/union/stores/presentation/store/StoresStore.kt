/*
 * Declares the contract of a stores list screen store: the state it renders, the user intents it
 * accepts and the one-off labels it emits. The labels carry error, back and forward navigation
 * through the shared navigation label interfaces.
 */
package ru.ixvelin.union.stores.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.stores.domain.entity.StoresDomain
import ru.ixvelin.union.stores.presentation.view.StoresComposeFragmentDirections
import ru.ixvelin.union.storesDetail.presentation.store.StoresDetailArguments

interface StoresStore : Store<StoresStore.Intent, StoresStore.State, StoresStore.Label> {

    /**
     * Default values describe an empty, idle screen with search hidden and no text, so a fresh
     * State needs no arguments.
     */
    data class State(
        val isLoading: Boolean = false,
        val stores: List<StoresDomain> = listOf(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false
    )

    sealed class Intent {
        object OnBackClicked : Intent()
        data class OnItemClicked(val id: String) : Intent()
        data class OnSearchTextChanged(val searchText: String) : Intent()
        object OnSearchClicked : Intent()
        object OnLoadNext: Intent()
    }

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        object GoBack : Label(), GoBackNavigationLabel
        /**
         * Builds the navigation directions on each read, wrapping the clicked id in
         * StoresDetailArguments for the detail screen.
         */
        data class ShowDetail(val id: String) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = StoresComposeFragmentDirections.toStoresDetail(
                    StoresDetailArguments(id = id)
                )
        }
    }
}
