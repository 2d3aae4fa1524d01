/*
 * Defines the MVIKotlin store contract for the balance unit detail screen. Its one intent is a
 * back press. Its state holds the loaded detail and a loading flag, and its labels ask for
 * navigation back or report an error message.
 */
package ru.ixvelin.union.balanceUnitsDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.balanceUnitsDetail.domain.entity.BalanceUnitsDetailDomain

interface BalanceUnitsDetailStore :
    Store<BalanceUnitsDetailStore.Intent, BalanceUnitsDetailStore.State, BalanceUnitsDetailStore.Label> {

    sealed class Intent {
        object OnBackClicked : Intent()
    }

    data class State(
        val item: BalanceUnitsDetailDomain = BalanceUnitsDetailDomain(emptyList()),
        val isLoading: Boolean = false
    )

    sealed class Label {
        /**
         * Also implements GoBackNavigationLabel, so it can be handled wherever that interface is
         * expected, just as Error implements DefaultNavigationErrorLabel.
         */
        object GoBack : Label(), GoBackNavigationLabel

        data class Error(
            override val message: String
        ) : Label(), DefaultNavigationErrorLabel
    }
}
