package ru.ixvelin.union.nomenclatureDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.nomenclatureDetail.domain.dependencies.NomenclatureDetailRepository
import ru.ixvelin.union.nomenclatureDetail.domain.entity.NomenclatureDetailDomain
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailStore.Intent
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailStore.Label
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailStore.State

class NomenclatureDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val nomenclatureDetailRepository: NomenclatureDetailRepository,
    private val arguments: NomenclatureDetailArguments,
    private val errorInteractor: ErrorInteractor,
) {

    fun create(): NomenclatureDetailStore =
        object : NomenclatureDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "NomenclatureDetailStore",
            initialState = State(),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = NomenclatureDetailExecutor()

    private inner class NomenclatureDetailExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                dispatch(Result.Loading(true))
                dispatch(Result.Item(nomenclatureDetailRepository.getNomenclatureById(arguments.nomenclatureId)))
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
        data class Item(val item: NomenclatureDetailDomain) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Item -> copy(item = result.item)
            }
    }
}
