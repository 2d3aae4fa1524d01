/*
 * Defines the contract of the nomenclature group list store. It has the same search and paging
 * shape as the nomenclature list, but without filter params or OnFilterResult. Its labels open a
 * group's detail, go back, or report an error.
 */
package ru.ixvelin.union.nomenclatureGroup.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.nomenclatureGroup.domain.entity.NomenclatureGroupDomain
import ru.ixvelin.union.nomenclatureGroup.presentation.view.NomenclatureGroupComposeFragmentDirections
import ru.ixvelin.union.nomenclatureGroupDetail.presentation.store.NomenclatureGroupDetailArguments

interface NomenclatureGroupStore : Store<NomenclatureGroupStore.Intent, NomenclatureGroupStore.State, NomenclatureGroupStore.Label> {

    /**
     * State has no params field, so the reducer has nowhere to put SearchPageResult.Params and
     * ignores it.
     */
    data class State(
        val isLoading: Boolean = false,
        val nomenclatureGroups: List<NomenclatureGroupDomain> = emptyList(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false,
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        /**
         * The getter rebuilds the directions to the group detail, carrying
         * NomenclatureGroupDetailArguments(id), each time it is read.
         */
        data class ShowDetail(val id: String) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = NomenclatureGroupComposeFragmentDirections.toNomenclatureGroupDetail(NomenclatureGroupDetailArguments(id))
        }

        object GoBack : Label(), GoBackNavigationLabel
    }

    /**
     * Each of these five intents is sent from NomenclatureGroupComposeFragment.
     */
    sealed class Intent {
        object OnBackClicked : Intent()
        data class OnItemClicked(val id: String) : Intent()
        data class OnSearchTextChanged(val searchText: String) : Intent()
        object OnSearchClicked : Intent()
        object OnLoadNext : Intent()
    }
}
