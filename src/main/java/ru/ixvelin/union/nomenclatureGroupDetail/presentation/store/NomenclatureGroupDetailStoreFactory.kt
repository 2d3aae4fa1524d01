package ru.ixvelin.union.nomenclatureGroupDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.nomenclatureGroupDetail.domain.dependencies.NomenclatureGroupDetailRepository
import ru.ixvelin.union.nomenclatureGroupDetail.domain.entity.NomenclatureGroupDetailDomain
import ru.ixvelin.union.nomenclatureGroupDetail.presentation.store.NomenclatureGroupDetailStore.Intent
import ru.ixvelin.union.nomenclatureGroupDetail.presentation.store.NomenclatureGroupDetailStore.Label
import ru.ixvelin.union.nomenclatureGroupDetail.presentation.store.NomenclatureGroupDetailStore.State

class NomenclatureGroupDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val nomenclatureGroupDetailRepository: NomenclatureGroupDetailRepository,
    private val arguments: NomenclatureGroupDetailArguments,
    private val errorInteractor: ErrorInteractor,
) {

    fun create(): NomenclatureGroupDetailStore =
        object : NomenclatureGroupDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "NomenclatureGroupDetailStore",
            initialState = State(),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = NomenclatureGroupDetailExecutor()

    private inner class NomenclatureGroupDetailExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                dispatch(Result.Loading(true))
                dispatch(Result.Item(nomenclatureGroupDetailRepository.getNomenclatureGroupById(arguments.id)))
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
        data class Item(val item: NomenclatureGroupDetailDomain) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Item -> copy(item = result.item)
            }
    }
}
