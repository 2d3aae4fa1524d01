/*
 * Declares the reserves list's contract: the intents the screen sends, the state it draws and the
 * labels the fragment acts on. The detail and filter labels build their navigation directions from
 * the reserve id or from the current params.
 */
package ru.ixvelin.union.reserves.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.filter.presentation.store.FilterArguments
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailArguments
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain
import ru.ixvelin.union.reserves.presentation.view.ReservesComposeFragmentDirections

interface ReservesStore : Store<ReservesStore.Intent, ReservesStore.State, ReservesStore.Label> {

    /**
     * While isListEndReached is true, no further pages are requested. params stays empty until the
     * filter screen returns a choice.
     */
    data class State(
        val isLoading: Boolean = false,
        val reserves: List<ReservesDomain> = emptyList(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false,
        val params: List<ParamDomain> = emptyList(),
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        /**
         * directions is a getter, so the arguments are built anew each time it is read.
         */
        data class ShowDetail(val id: String) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = ReservesComposeFragmentDirections.toReserveDetail(ReserveDetailArguments(id))
        }

        /**
         * The params sent from here come back through OnFilterResult once the filter screen
         * returns.
         */
        data class ShowFilter(val params: List<ParamDomain>) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = ReservesComposeFragmentDirections.toFilter(FilterArguments(params, CatalogType.Reserves))
        }

        object GoBack : Label(), GoBackNavigationLabel
    }

    sealed class Intent {
        object OnBackClicked : Intent()
        data class OnReserveClicked(val reserveId: String) : Intent()
        data class OnSearchTextChanged(val searchText: String) : Intent()
        object OnSearchClicked : Intent()
        object OnLoadNext : Intent()
        object OnFilterClicked : Intent()
        /**
         * Replaces the current params and reloads the list from its first page.
         */
        data class OnFilterResult(val params: List<ParamDomain>) : Intent()
    }
}
