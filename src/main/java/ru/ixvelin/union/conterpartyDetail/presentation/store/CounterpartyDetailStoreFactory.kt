package ru.ixvelin.union.conterpartyDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.conterpartyDetail.domain.dependencies.CounterpartyDetailRepository
import ru.ixvelin.union.conterpartyDetail.domain.entity.CounterpartyDetailDomain
import ru.ixvelin.union.conterpartyDetail.presentation.store.CounterpartyDetailStore.Intent
import ru.ixvelin.union.conterpartyDetail.presentation.store.CounterpartyDetailStore.Label
import ru.ixvelin.union.conterpartyDetail.presentation.store.CounterpartyDetailStore.State

class CounterpartyDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val counterpartyDetailRepository: CounterpartyDetailRepository,
    private val arguments: CounterpartyDetailArguments,
    private val errorInteractor: ErrorInteractor,
) {

    fun create(): CounterpartyDetailStore =
        object : CounterpartyDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "CounterpartyDetailStore",
            initialState = State(),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = CounterpartyDetailExecutor()

    private inner class CounterpartyDetailExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                dispatch(Result.Loading(true))
                dispatch(Result.Item(counterpartyDetailRepository.getCounterpartyDetail(arguments.id)))
                dispatch(Result.Loading(false))
            }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnBackClicked -> publish(Label.GoBack)
            }
        }

        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    private sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()
        data class Item(val item: CounterpartyDetailDomain) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Item -> copy(item = result.item)
            }
    }
}
