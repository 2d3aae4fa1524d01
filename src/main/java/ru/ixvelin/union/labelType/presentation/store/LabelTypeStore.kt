/*
 * Defines the contract of the label type list store. It holds the intents the screen sends, the
 * state it renders, and the one-off labels for errors and navigation.
 */
package ru.ixvelin.union.labelType.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.labelType.domain.entity.LabelTypeDomain
import ru.ixvelin.union.labelType.presentation.view.LabelTypeComposeFragmentDirections
import ru.ixvelin.union.labelTypeDetail.presentation.store.LabelTypeDetailArguments

interface LabelTypeStore : Store<LabelTypeStore.Intent, LabelTypeStore.State, LabelTypeStore.Label> {

    /**
     * The executor reads searchText as the query for every page load. isLoading and
     * isListEndReached are passed to the screen alongside the list.
     */
    data class State(
        val isLoading: Boolean = false,
        val labelTypes: List<LabelTypeDomain> = emptyList(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false,
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        /**
         * The id is the one taken from the clicked row.
         */
        data class ShowDetail(val id: String) : Label(), ForwardNavigationLabel {
            /**
             * Built on each read. It opens the detail screen with the id wrapped in the detail
             * arguments.
             */
            override val directions: NavDirections
                get() = LabelTypeComposeFragmentDirections.toLabelTypeDetail(LabelTypeDetailArguments(id))
        }

        /**
         * Published through the base executor's goBack, which gets the search flag.
         */
        object GoBack : Label(), GoBackNavigationLabel
    }

    sealed class Intent {
        object OnBackClicked : Intent()
        data class OnItemClicked(val id: String) : Intent()
        data class OnSearchTextChanged(val searchText: String) : Intent()
        object OnSearchClicked : Intent()
        /**
         * Sent by the screen to ask for the next page.
         */
        object OnLoadNext : Intent()
    }
}
