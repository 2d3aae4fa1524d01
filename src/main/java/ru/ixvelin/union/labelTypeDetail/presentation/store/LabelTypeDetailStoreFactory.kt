package ru.ixvelin.union.labelTypeDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.labelTypeDetail.domain.dependencies.LabelTypeDetailRepository
import ru.ixvelin.union.labelTypeDetail.domain.entity.LabelTypeDetailDomain
import ru.ixvelin.union.labelTypeDetail.presentation.store.LabelTypeDetailStore.Intent
import ru.ixvelin.union.labelTypeDetail.presentation.store.LabelTypeDetailStore.Label
import ru.ixvelin.union.labelTypeDetail.presentation.store.LabelTypeDetailStore.State

class LabelTypeDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val labelTypeDetailRepository: LabelTypeDetailRepository,
    private val arguments: LabelTypeDetailArguments,
    private val errorInteractor: ErrorInteractor,
) {

    fun create(): LabelTypeDetailStore =
        object : LabelTypeDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "LabelTypeDetailStore",
            initialState = State(),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = LabelTypeDetailExecutor()

    private inner class LabelTypeDetailExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                dispatch(Result.Loading(true))
                dispatch(Result.Item(labelTypeDetailRepository.getLabelTypeById(arguments.id)))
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
        data class Item(val item: LabelTypeDetailDomain) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Item -> copy(item = result.item)
            }
    }
}
