package ru.ixvelin.union.equipmentTypeDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.equipmentTypeDetail.domain.dependencies.EquipmentTypeDetailRepository
import ru.ixvelin.union.equipmentTypeDetail.domain.entity.EquipmentTypeDetailDomain
import ru.ixvelin.union.equipmentTypeDetail.presentation.store.EquipmentTypeDetailStore.Intent
import ru.ixvelin.union.equipmentTypeDetail.presentation.store.EquipmentTypeDetailStore.Label
import ru.ixvelin.union.equipmentTypeDetail.presentation.store.EquipmentTypeDetailStore.State

class EquipmentTypeDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val equipmentTypeDetailRepository: EquipmentTypeDetailRepository,
    private val arguments: EquipmentTypeDetailArguments,
    private val errorInteractor: ErrorInteractor,
) {

    fun create(): EquipmentTypeDetailStore =
        object : EquipmentTypeDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "EquipmentTypeDetailStore",
            initialState = State(),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = EquipmentTypeDetailExecutor()

    private inner class EquipmentTypeDetailExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                dispatch(Result.Loading(true))
                dispatch(Result.Item(equipmentTypeDetailRepository.getEquipmentTypeById(arguments.id)))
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
        data class Item(val item: EquipmentTypeDetailDomain) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Item -> copy(item = result.item)
            }
    }
}
