/*
 * Declares the MVIKotlin store contract for editing a comment. State holds the typed text and the
 * current AlertType, which starts as NONE. Intents report text edits, save, cancel, cancel
 * confirmation and dismissal, and the single GoBack label requests navigation back.
 */
package ru.ixvelin.union.comment.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.alertType.AlertType

interface CommentStore : Store<CommentStore.Intent, CommentStore.State, CommentStore.Label> {

    data class State(
        val text: String = "",
        val alertType: AlertType = AlertType.NONE,
    )

    sealed class Intent {

        data class OnTextChanged(val text: String) : Intent()

        object OnSaveClicked : Intent()

        object OnCancelClicked : Intent()

        object OnCancelAcceptClicked : Intent()

        object OnDismissed : Intent()
    }

    sealed class Label {

        /**
         * result defaults to null, so GoBack() leaves without delivering a CommentResult.
         */
        data class GoBack(
            override val result: CommentResult? = null
        ) : Label(), GoBackNavigationLabel {

            override val resultCode: String
                get() = "comment code"
            override val resultLabel: String
                get() = "comment result"
        }
    }
}
