/*
 * Builds the store behind the comment sheet. The text starts as the comment passed in, and each
 * edit goes straight into state. Leaving ends in a GoBack label, which carries a CommentResult
 * only on save. Cancelling compares the current text with the original and, if they differ, raises
 * a confirmation alert first; confirming or dismissing that alert resets it to NONE. The store has
 * no bootstrapper, so nothing runs until the first intent.
 */
package ru.ixvelin.union.comment.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.alertType.AlertType

class CommentStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val arguments: CommentArguments
) {

    fun create(): CommentStore =
        object : CommentStore,
            Store<CommentStore.Intent, CommentStore.State, CommentStore.Label> by storeFactory.create(
                name = "CommentStore",
                initialState = CommentStore.State(text = arguments.comment),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    private fun createExecutor(): Executor<CommentStore.Intent, Unit, CommentStore.State, Result, CommentStore.Label> =
        CommentExecutor()

    private inner class CommentExecutor :
        BaseExecutor<CommentStore.Intent, Unit, CommentStore.State, Result, CommentStore.Label>(coreDispatchers.uiImmediate) {
        override suspend fun executeIntent(intent: CommentStore.Intent, getState: () -> CommentStore.State) {
            // Cancel uses plain string equality: with the original "abc", text "abcd" raises the
            // alert, while typing back to "abc" closes at once with no result.
            when (intent) {
                is CommentStore.Intent.OnTextChanged -> dispatch(Result.Text(intent.text))
                // Save returns the current text with the id and type from the arguments, even when
                // the text is unchanged.
                CommentStore.Intent.OnSaveClicked -> publish(
                    CommentStore.Label.GoBack(CommentResult(arguments.id, getState().text, arguments.type))
                )
                // An edited comment is only dropped after the user confirms.
                CommentStore.Intent.OnCancelClicked ->
                    if (getState().text != arguments.comment) dispatch(Result.Alert(AlertType.CANCEL_WITHOUT_SAVE))
                    else publish(CommentStore.Label.GoBack())
                // The alert is reset before GoBack is published, so the state holds no open dialog
                // as the sheet closes.
                CommentStore.Intent.OnCancelAcceptClicked -> {
                    dispatch(Result.Alert(AlertType.NONE))
                    publish(CommentStore.Label.GoBack())
                }
                CommentStore.Intent.OnDismissed -> dispatch(Result.Alert(AlertType.NONE))
            }
        }
    }

    private sealed class Result {
        data class Text(val text: String) : Result()
        data class Alert(val alertType: AlertType) : Result()
    }

    private object ReducerImpl : Reducer<CommentStore.State, Result> {
        override fun CommentStore.State.reduce(result: Result): CommentStore.State =
            when (result) {
                is Result.Text -> copy(text = result.text)
                is Result.Alert -> copy(alertType = result.alertType)
            }
    }
}
