/*
 * Defines the MVI contract for the balance-units screen: the intents the view sends, the immutable
 * state it renders, and one-shot labels. Each label also implements a navigation label interface
 * from the core navigation package. Together these carry an error message, forward directions to
 * the detail screen, or a back signal.
 */
package ru.ixvelin.union.balanceUnits.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.balanceUnits.domain.entity.BalanceUnitsDomain
import ru.ixvelin.union.balanceUnits.presentation.view.BalanceUnitsComposeFragmentDirections
import ru.ixvelin.union.balanceUnitsDetail.presentation.store.BalanceUnitsDetailArguments

interface BalanceUnitsStore :
    Store<BalanceUnitsStore.Intent, BalanceUnitsStore.State, BalanceUnitsStore.Label> {

    /**
     * The defaults describe a screen with no items, not loading, search hidden, empty search text
     * and paging not yet finished.
     */
    data class State(
        val isLoading: Boolean = false,
        val balanceUnits: List<BalanceUnitsDomain> = emptyList(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false,
    )

    sealed class Label {
        data class Error(
            override val message: String,
        ) : Label(), DefaultNavigationErrorLabel

        data class ShowDetail(val id: String) : Label(), ForwardNavigationLabel {
            /**
             * The getter builds new directions on each access, wrapping the id in
             * BalanceUnitsDetailArguments for the detail screen.
             */
            override val directions: NavDirections
                get() =
                BalanceUnitsComposeFragmentDirections.toBalanceUnitsDetail(
                    BalanceUnitsDetailArguments(id)
                )
        }

        /**
         * This is a singleton with no payload, because going back needs no data.
         */
        object GoBack : Label(), GoBackNavigationLabel
    }

    sealed class Intent {
        object OnBackClicked : Intent()
        /**
         * Only the item's id is carried, not the whole domain object.
         */
        data class OnItemClicked(val id: String) : Intent()
        data class OnSearchTextChanged(val searchText: String) : Intent()
        object OnSearchClicked : Intent()
        object OnLoadNext : Intent()
    }
}
