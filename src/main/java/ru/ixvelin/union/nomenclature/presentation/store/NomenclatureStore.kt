/*
 * Defines the contract of the nomenclature list store: intents sent by the screen, the state it
 * renders, and labels for navigation and errors. Search text, paging flags and filter params all
 * live in State, so the executor builds each request from the current state.
 */
package ru.ixvelin.union.nomenclature.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.nomenclature.domain.entity.NomenclatureDomain
import ru.ixvelin.union.nomenclature.presentation.view.NomenclatureComposeFragmentDirections
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailArguments

interface NomenclatureStore : Store<NomenclatureStore.Intent, NomenclatureStore.State, NomenclatureStore.Label> {

    /**
     * Every field changes only through the reducer's copy calls. params holds the filter list that
     * the repository reduces to a group id.
     */
    data class State(
        val isLoading: Boolean = false,
        val nomenclatures: List<NomenclatureDomain> = emptyList(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false,
        val params: List<ParamDomain> = emptyList(),
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        /**
         * directions is a getter, so the navigation target carrying
         * NomenclatureDetailArguments(id) is rebuilt each time it is read.
         */
        data class ShowDetail(val id: String) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = NomenclatureComposeFragmentDirections.toNomenclatureDetail(NomenclatureDetailArguments(id))
        }

        object GoBack : Label(), GoBackNavigationLabel
    }

    /**
     * OnLoadNext asks for the next page, and OnFilterResult carries a new list for State.params.
     */
    sealed class Intent {
        object OnBackClicked : Intent()
        data class OnItemClicked(val id: String) : Intent()
        data class OnSearchTextChanged(val searchText: String) : Intent()
        object OnSearchClicked : Intent()
        object OnLoadNext : Intent()
        data class OnFilterResult(val params: List<ParamDomain>) : Intent()
    }
}
