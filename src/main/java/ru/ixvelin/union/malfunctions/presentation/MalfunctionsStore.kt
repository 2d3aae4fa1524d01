/*
 * Defines the contract of the malfunctions store: the intents the screen sends, the state it
 * renders and one-shot labels. Three labels carry navigation directions as forward navigation
 * labels, while Error carries only a message through the default navigation error label.
 */
package ru.ixvelin.union.malfunctions.presentation

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import ru.ixvelin.union.createParams.domain.CreateParamArguments
import ru.ixvelin.union.createParams.domain.CreateParamType
import ru.ixvelin.union.malfunctionDetail.presentation.MalfunctionDetailArguments
import ru.ixvelin.union.malfunctions.domain.MalfunctionDomain

interface MalfunctionsStore :
    Store<MalfunctionsStore.Intent, MalfunctionsStore.State, MalfunctionsStore.Label> {

    sealed class Intent {

        data object OnBackClicked : Intent()
        /**
         * OnItemClicked and OnSearchTextChanged are plain classes, so they compare by identity;
         * two intents with the same text are not equal.
         */
        class OnItemClicked(val malfunction: MalfunctionDomain) : Intent()
        data object OnCreateMalfunctionsClicked : Intent()

        class OnSearchTextChanged(val searchText: String) : Intent()
        data object OnSearchClicked : Intent()

        data object OnLoadNext : Intent()
    }


    /**
     * The defaults give the starting state: not loading, an empty list, search hidden with empty
     * text, and the list end not yet reached.
     */
    data class State(
        val isLoading: Boolean = false,
        val malfunctions: List<MalfunctionDomain> = emptyList(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false
    )

    sealed class Label {

        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        object GoBack : Label(), ForwardNavigationLabel {
            /**
             * A getter, so new NavDirections are built on every read.
             */
            override val directions: NavDirections
                get() = MalfunctionsFragmentDirections.toDocumentsMenu()
        }

        /**
         * Passes the tapped malfunction to the detail destination wrapped in
         * MalfunctionDetailArguments.
         */
        data class ShowDetail(val domain: MalfunctionDomain) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = MalfunctionsFragmentDirections.toDetail(MalfunctionDetailArguments(domain))
        }

        /**
         * Opens the param creation screen with type MALFUNCTION.
         */
        object CreateMalfunctions : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = MalfunctionsFragmentDirections.toParamCreate(CreateParamArguments(CreateParamType.MALFUNCTION))
        }
    }
}
