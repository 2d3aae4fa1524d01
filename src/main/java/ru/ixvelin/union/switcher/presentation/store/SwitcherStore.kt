/*
 * Declares the MVIKotlin store contract for the switcher. State holds the SwitcherDomain data and
 * the selected page index. Intent covers tab, continue, cancel and cross clicks, and Label carries
 * the store's one-time outputs.
 */
package ru.ixvelin.union.switcher.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackDialogNavigationLabel
import ru.ixvelin.union.switcher.domain.entity.SwitcherDomain

interface SwitcherStore : Store<SwitcherStore.Intent, SwitcherStore.State, SwitcherStore.Label> {

    data class State(
        val switcherData: SwitcherDomain,
        val selectedPage: Int
    )

    sealed class Intent {

        data class OnTabClicked(val page: Int) : Intent()

        object OnContinueClicked : Intent()

        object OnCancelClicked : Intent()

        object OnCrossClicked : Intent()
    }

    sealed class Label {

        /**
         * GoBack implements GoBackDialogNavigationLabel with a nullable result, while resultCode
         * and resultLabel are fixed strings returned by getters.
         */
        data class GoBack(
            override val result: SwitcherResult?
        ) : Label(),
            GoBackDialogNavigationLabel {

            override val resultCode: String
                get() = "switcher result code"
            override val resultLabel: String
                get() = "switcher result"
        }

        /**
         * Error exposes its message through DefaultNavigationErrorLabel.
         */
        data class Error(
            override val message: String
        ) : Label(), DefaultNavigationErrorLabel
    }
}
