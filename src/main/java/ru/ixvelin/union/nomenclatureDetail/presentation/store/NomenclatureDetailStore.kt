/*
 * Defines the contract of the nomenclature detail store. Back is its only intent, State holds the
 * loaded item and a loading flag, and labels cover errors and going back.
 */
package ru.ixvelin.union.nomenclatureDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.nomenclatureDetail.domain.entity.NomenclatureDetailDomain

interface NomenclatureDetailStore : Store<NomenclatureDetailStore.Intent, NomenclatureDetailStore.State, NomenclatureDetailStore.Label> {

    sealed class Intent {
        object OnBackClicked : Intent()
    }

    /**
     * Until an Item result arrives, item is a placeholder with an empty name and no info rows.
     */
    data class State(
        val item: NomenclatureDetailDomain = NomenclatureDetailDomain("", emptyList()),
        val isLoading: Boolean = false
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        object GoBack : Label(), GoBackNavigationLabel
    }
}
