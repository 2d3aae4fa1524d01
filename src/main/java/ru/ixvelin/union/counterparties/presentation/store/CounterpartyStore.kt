/*
 * Declares the counterparty list contract: a searchable, paged list whose state carries the loaded
 * items, search visibility and text, a loading flag and whether the last page was reached. Picking
 * a row publishes ShowDetail, which navigates to the detail screen with the row's id.
 */
package ru.ixvelin.union.counterparties.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.counterparties.domain.entity.CounterpartyDomain
import ru.ixvelin.union.counterparties.presentation.view.CounterpartyComposeFragmentDirections
import ru.ixvelin.union.conterpartyDetail.presentation.store.CounterpartyDetailArguments

interface CounterpartyStore : Store<CounterpartyStore.Intent, CounterpartyStore.State, CounterpartyStore.Label> {

    data class State(
        val isLoading: Boolean = false,
        val counterparties: List<CounterpartyDomain> = emptyList(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false,
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        /**
         * Directions are built on each read from the id, wrapped in CounterpartyDetailArguments
         * for the detail screen.
         */
        data class ShowDetail(val id: String) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = CounterpartyComposeFragmentDirections.toCounterpartyDetail(CounterpartyDetailArguments(id))
        }

        object GoBack : Label(), GoBackNavigationLabel
    }

    sealed class Intent {
        object OnBackClicked : Intent()
        data class OnCounterpartyClicked(val id: String) : Intent()
        data class OnSearchTextChanged(val searchText: String) : Intent()
        object OnSearchClicked : Intent()
        /**
         * The search text in state filters every page, so a newly loaded page matches the current
         * query.
         */
        object OnLoadNext : Intent()
    }
}
