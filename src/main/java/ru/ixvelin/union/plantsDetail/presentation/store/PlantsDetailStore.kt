/*
 * Defines the MVIKotlin store contract for the plant detail screen. Back navigation is the only
 * intent. State holds the loaded rows and a loading flag, and labels carry an error message or a
 * go-back request through the core navigation label interfaces.
 */
package ru.ixvelin.union.plantsDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.plantsDetail.domain.entity.PlantsDetailDomain

interface PlantsDetailStore : Store<PlantsDetailStore.Intent, PlantsDetailStore.State, PlantsDetailStore.Label> {
    sealed class Intent {
        object OnBackClicked : Intent()
    }

    /**
     * The defaults give an empty row list before any load completes.
     */
    data class State(
        val plant: PlantsDetailDomain = PlantsDetailDomain(listInfo = emptyList()),
        val isLoading: Boolean = false
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        object GoBack : Label(), GoBackNavigationLabel
    }
}
