package ru.ixvelin.union.producerDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.producerDetail.domain.dependencies.ProducerDetailRepository
import ru.ixvelin.union.producerDetail.domain.entity.ProducerDetailDomain
import ru.ixvelin.union.producerDetail.presentation.store.ProducerDetailStore.Intent
import ru.ixvelin.union.producerDetail.presentation.store.ProducerDetailStore.Label
import ru.ixvelin.union.producerDetail.presentation.store.ProducerDetailStore.State

class ProducerDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val producerDetailRepository: ProducerDetailRepository,
    private val arguments: ProducerDetailArguments,
    private val errorInteractor: ErrorInteractor,
) {

    fun create(): ProducerDetailStore =
        object : ProducerDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "ProducerDetailStore",
            initialState = State(),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = ProducerDetailExecutor()

    private inner class ProducerDetailExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                dispatch(Result.Loading(true))
                dispatch(Result.Item(producerDetailRepository.getProducerById(arguments.id)))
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
        data class Item(val item: ProducerDetailDomain) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Item -> copy(item = result.item)
            }
    }
}
