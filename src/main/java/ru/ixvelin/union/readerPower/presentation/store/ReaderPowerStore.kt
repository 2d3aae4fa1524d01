/*
 * Declares the reader power store. The state holds the chosen power, intents report picker edits
 * and the three ways of closing, and the single label closes the sheet.
 */
package ru.ixvelin.union.readerPower.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.GoBackNavigationLabel

interface ReaderPowerStore :
    Store<ReaderPowerStore.Intent, ReaderPowerStore.State, ReaderPowerStore.Label> {

    /**
     * readerPower is null until a power is known or picked.
     */
    data class State(
        val readerPower: Int? = null
    )

    sealed class Intent {
        /**
         * Carries the picker's text, which may be null.
         */
        class OnPowerChanged(val newPowerText: String?) : Intent()
        data object OnAcceptClicked : Intent()
        data object OnCancelClicked : Intent()
        data object OnCrossClicked : Intent()
    }

    sealed class Label {
        /**
         * A null result is the default, so GoBack can close the sheet without a result. resultCode
         * and resultLabel are constant strings, the same for every GoBack.
         */
        class GoBack(override val result: ReaderPowerResult? = null) : Label(), GoBackNavigationLabel {
            override val resultCode: String
                get() = "reader power result code"
            override val resultLabel: String
                get() = "reader power result label"
        }
    }
}
