/*
 * MVI contract for the choose-action dialog: clicks arrive as OnTypeClicked, State lists the types
 * on offer, and labels are one-shot events for errors or closing.
 */
package ru.ixvelin.union.chooseAction.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackDialogNavigationLabel
import ru.ixvelin.union.documents.domain.entity.ObjectType

interface ChooseActionStore : Store<ChooseActionStore.Intent, ChooseActionStore.State, ChooseActionStore.Label> {

    sealed class Intent {
        data class OnTypeClicked(val type: ObjectType) : Intent()
    }

    data class State(
        val types: List<ObjectType>,
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        /**
         * The result is nullable, so closing without a chosen type is allowed.
         */
        data class GoBack(override val result: ChooseActionResult?) : Label(), GoBackDialogNavigationLabel {
            /**
             * These strings are the same for every GoBack instance.
             */
            override val resultCode = "choose action result code"
            override val resultLabel = "choose action result label"
        }
    }
}
