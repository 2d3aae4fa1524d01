/*
 * Builds the count sheet's store. The state starts from the arguments' id and count, each text
 * edit is parsed into a decimal and reduced into the state, and accept closes the sheet with the
 * current id and count. The count is the only field that ever changes.
 */
package ru.ixvelin.union.selectCount.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers

class SelectCountStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val arguments: SelectCountArguments
) {

    fun create(): SelectCountStore =
        object : SelectCountStore,
            Store<SelectCountStore.Intent, SelectCountStore.State, SelectCountStore.Label> by storeFactory.create(
                name = "SelectCountStore",
                initialState = SelectCountStore.State(id = arguments.id, count = arguments.count),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    private fun createExecutor(): Executor<SelectCountStore.Intent, Unit, SelectCountStore.State, Result, SelectCountStore.Label> =
        SelectCountExecutor()

    private inner class SelectCountExecutor :
        BaseExecutor<SelectCountStore.Intent, Unit, SelectCountStore.State, Result, SelectCountStore.Label>(
            coreDispatchers.uiImmediate
        ) {
        override suspend fun executeIntent(intent: SelectCountStore.Intent, getState: () -> SelectCountStore.State) {
            // For example "1,5" becomes 1.5, while "" and "1,5,2" (read as "1.5.2") both give
            // null, which clears any count typed before.
            when (intent) {
                // A comma is read as the decimal point; text that is no number leaves no count.
                is SelectCountStore.Intent.OnCountChanged ->
                    dispatch(Result.Count(intent.count.replace(",", ".").toBigDecimalOrNull()))
                // Without a count the sheet closes with no result.
                SelectCountStore.Intent.OnAcceptClicked -> publish(
                    SelectCountStore.Label.GoBack(
                        getState().count?.let { SelectCountResult(id = getState().id, count = it) }
                    )
                )
            }
        }
    }

    /**
     * The only message: the parsed count, or null when the text is not a number.
     */
    private sealed class Result {
        data class Count(val count: java.math.BigDecimal?) : Result()
    }

    /**
     * The count is replaced wholesale, so a null parse clears the previous value rather than
     * keeping it.
     */
    private object ReducerImpl : Reducer<SelectCountStore.State, Result> {
        override fun SelectCountStore.State.reduce(result: Result): SelectCountStore.State =
            when (result) {
                is Result.Count -> copy(count = result.count)
            }
    }
}
