/*
 * Declares the contract of the action sheet's store: one intent for a click on an action type, a
 * state that holds the offered actions and the accounting object, which may be null, and labels
 * that either report an error text or close the dialog with a result.
 */
package ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackDialogNavigationLabel
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.documents.domain.entity.ActionsWithIdentifyObjects

interface SelectActionWithValuesBottomMenuStore : Store<
    SelectActionWithValuesBottomMenuStore.Intent,
    SelectActionWithValuesBottomMenuStore.State,
    SelectActionWithValuesBottomMenuStore.Label> {

    sealed class Intent {
        data class OnTypeClicked(val type: ActionsWithIdentifyObjects) : Intent()
    }

    data class State(
        val actionsWithIdentifyObjects: List<ActionsWithIdentifyObjects>,
        val accObject: AccountingObjectDomain?
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        data class GoBack(override val result: SelectActionWithValuesBottomMenuResult) : Label(),
            GoBackDialogNavigationLabel {
            /**
             * Both keys are constants, so every GoBack from this sheet carries the same code and
             * label and differs only in its result.
             */
            override val resultCode = "select action with values bottom menu result code"
            override val resultLabel = "select action with values bottom menu result label"
        }
    }
}
