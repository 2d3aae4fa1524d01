/*
 * Declares the counterparty detail contract: the only intent is going back, state holds the loaded
 * detail with a loading flag, and labels report an error message or leave the screen. The detail
 * starts with an empty info list.
 */
package ru.ixvelin.union.conterpartyDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.conterpartyDetail.domain.entity.CounterpartyDetailDomain

interface CounterpartyDetailStore : Store<CounterpartyDetailStore.Intent, CounterpartyDetailStore.State, CounterpartyDetailStore.Label> {

    sealed class Intent {
        object OnBackClicked : Intent()
    }

    data class State(
        val item: CounterpartyDetailDomain = CounterpartyDetailDomain(emptyList()),
        val isLoading: Boolean = false
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        object GoBack : Label(), GoBackNavigationLabel
    }
}
