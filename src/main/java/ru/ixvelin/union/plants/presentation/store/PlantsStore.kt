/*
 * Declares the contract of the plants list store: the intents the list screen sends, the state it
 * renders, and the labels it emits for navigation and errors. The state holds the loaded plants
 * together with flags for loading, search and paging.
 */
package ru.ixvelin.union.plants.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.plants.domain.entity.PlantsDomain
import ru.ixvelin.union.plants.presentation.view.PlantsComposeFragmentDirections
import ru.ixvelin.union.plantsDetail.presentation.store.PlantsDetailArguments

interface PlantsStore : Store<PlantsStore.Intent, PlantsStore.State, PlantsStore.Label> {

    /**
     * The defaults describe the screen before any load: not loading, no plants, search hidden,
     * empty query and end of list not yet reached.
     */
    data class State(
        val isLoading: Boolean = false,
        val plants: List<PlantsDomain> = emptyList(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false,
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        data class ShowDetail(val id: String) : Label(), ForwardNavigationLabel {
            /**
             * The directions are built from the id on every read, wrapped in
             * PlantsDetailArguments, so the detail screen gets the id it has to load.
             */
            override val directions: NavDirections
                get() = PlantsComposeFragmentDirections.toPlantsDetail(PlantsDetailArguments(id))
        }

        object GoBack : Label(), GoBackNavigationLabel
    }

    sealed class Intent {
        object OnBackClicked : Intent()
        /**
         * Carries only the clicked plant's id, not the whole entity.
         */
        data class OnItemClicked(val id: String) : Intent()
        data class OnSearchTextChanged(val searchText: String) : Intent()
        object OnSearchClicked : Intent()
        /**
         * Sent by the list when it wants its next page.
         */
        object OnLoadNext : Intent()
    }
}
