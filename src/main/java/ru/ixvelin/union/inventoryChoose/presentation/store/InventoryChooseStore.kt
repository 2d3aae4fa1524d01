/*
 * Defines the MVIKotlin store contract for choosing an inventory action. The view sends one intent
 * per clicked action type, and state holds a title, an inventory number and the offered types.
 * Labels report an error or go back with an optional result.
 */
package ru.ixvelin.union.inventoryChoose.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackDialogNavigationLabel
import ru.ixvelin.union.inventoryChoose.domain.InventoryChooseActionType

interface InventoryChooseStore :
    Store<InventoryChooseStore.Intent, InventoryChooseStore.State, InventoryChooseStore.Label> {

    sealed class Intent {
        data class OnActionClicked(val type: InventoryChooseActionType) : Intent()
    }

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        /**
         * The result is nullable, so going back without a choice can be expressed.
         */
        data class GoBack(
            override val result: InventoryChooseResult?
        ) : Label(), GoBackDialogNavigationLabel {
            /**
             * Every GoBack label returns these same constant strings, whatever its result.
             */
            override val resultCode: String
                get() = "inventory choose result code"
            override val resultLabel: String
                get() = "inventory choose result label"
        }
    }

    data class State(
        val title: String?,
        val inventoryNumber: String?,
        val types: List<InventoryChooseActionType>
    )
}
