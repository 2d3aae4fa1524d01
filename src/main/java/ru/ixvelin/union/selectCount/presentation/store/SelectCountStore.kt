/*
 * Defines the MVIKotlin store contract for picking a count: text-change and accept intents go in,
 * the state keeps the id and a nullable count, and labels either go back with an optional result
 * or report an error message.
 */
package ru.ixvelin.union.selectCount.presentation.store

import androidx.compose.runtime.Stable
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import java.math.BigDecimal

interface SelectCountStore :
    Store<SelectCountStore.Intent, SelectCountStore.State, SelectCountStore.Label> {

    @Stable
    data class State(
        val id: String,
        val count: BigDecimal?
    )

    sealed class Intent {
        data class OnCountChanged(val count: String) : Intent()
        object OnAcceptClicked : Intent()
    }

    sealed class Label {
        /**
         * The result may be null, so going back does not have to deliver a count.
         */
        data class GoBack(override val result: SelectCountResult?) : Label(), GoBackNavigationLabel {
            override val resultCode: String
                get() = "select count result code"
            override val resultLabel: String
                get() = "select count result label"
        }

        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
    }
}
