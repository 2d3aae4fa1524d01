/*
 * Builds the filter store. The state starts from the arguments' params and source catalog, and the
 * bootstrapper's single Unit action makes the executor count those params at once. Each editing
 * intent computes a new param list, dispatches it and then recounts through FilterInteractor. Back
 * and show publish a GoBack label, and only show carries the current params. Counting failures
 * become Error labels through ErrorInteractor.
 */
package ru.ixvelin.union.filter.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.filter.domain.FilterInteractor
import ru.ixvelin.union.filter.presentation.store.FilterStore.Intent
import ru.ixvelin.union.filter.presentation.store.FilterStore.Label
import ru.ixvelin.union.filter.presentation.store.FilterStore.State
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsResult

class FilterStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val filterInteractor: FilterInteractor,
    private val errorInteractor: ErrorInteractor,
    private val arguments: FilterArguments
) {

    fun create(): FilterStore =
        object : FilterStore,
            Store<Intent, State, Label> by storeFactory.create(
                name = "FilterStore",
                initialState = State(params = arguments.argument, from = arguments.from),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = FilterExecutor()

    private inner class FilterExecutor : BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        // The first count runs as soon as the store starts, so the total is shown before any edit.
        override suspend fun executeAction(action: Unit, getState: () -> State) = count(getState().params)

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // GoBack has no result here, so the list keeps the filter it had.
                Intent.OnBackClicked -> publish(Label.GoBack())
                Intent.OnShowClicked -> publish(Label.GoBack(SelectParamsResult(getState().params)))
                // Drop resets every param, not only the ones that changed, and then recounts.
                Intent.OnDropClicked -> changeParams(getState().params.map { it.toInitialState() })
                is Intent.OnFieldClicked -> publish(
                    Label.ShowParams(SelectParamsArguments(intent.param, getState().params, getState().from))
                )
                is Intent.OnParamCrossClicked -> changeParams(
                    getState().params.map { if (it.type == intent.param.type) it.toInitialState() else it }
                )
                is Intent.OnCheckBoxClicked -> changeParams(getState().params.map {
                    // Only Boolean params with the same manual type change. Every other param,
                    // including Boolean params of another type, is kept as it is.
                    if (it is BooleanParamDomain && it.manualType == intent.manualType) it.copy(isChecked = intent.isChecked) else it
                })
                is Intent.OnParamsChanged -> changeParams(intent.params)
            }
        }

        // The params are dispatched before counting, so the screen shows the new choice even when
        // the count fails.
        private suspend fun changeParams(params: List<ParamDomain>) {
            dispatch(Result.Params(params))
            count(params)
        }

        // Counts with arguments.from rather than state.from. The state is seeded from the
        // arguments and no result changes from, so the two always agree.
        private suspend fun count(params: List<ParamDomain>) = catchException {
            dispatch(
                Result.ResultCount(
                    filterInteractor.getResultCount(arguments.from, params, arguments.needConfirmation, arguments.documentStatusId)
                )
            )
        }

        // Turns a counting error into on-screen text and publishes it, leaving the state as it
        // was.
        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    private sealed class Result {
        data class Params(val params: List<ParamDomain>) : Result()
        data class ResultCount(val count: Long) : Result()
    }

    /**
     * Each result replaces one field. Params replaces the whole list, so every caller must pass
     * all params, not only the changed one.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Params -> copy(params = result.params)
                is Result.ResultCount -> copy(resultCount = result.count)
            }
    }
}
