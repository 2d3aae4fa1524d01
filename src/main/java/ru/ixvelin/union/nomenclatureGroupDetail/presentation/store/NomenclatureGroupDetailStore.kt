/*
 * Defines the contract of the group detail store. Back is the only intent, State keeps the loaded
 * item and a loading flag, and labels report errors or go back.
 */
package ru.ixvelin.union.nomenclatureGroupDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.nomenclatureGroupDetail.domain.entity.NomenclatureGroupDetailDomain

interface NomenclatureGroupDetailStore : Store<NomenclatureGroupDetailStore.Intent, NomenclatureGroupDetailStore.State, NomenclatureGroupDetailStore.Label> {

    sealed class Intent {
        object OnBackClicked : Intent()
    }

    /**
     * Until an Item result arrives, item is a value built from an empty list.
     */
    data class State(
        val item: NomenclatureGroupDetailDomain = NomenclatureGroupDetailDomain(emptyList()),
        val isLoading: Boolean = false
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        object GoBack : Label(), GoBackNavigationLabel
    }
}
