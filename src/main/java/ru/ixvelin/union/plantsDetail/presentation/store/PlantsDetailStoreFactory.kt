package ru.ixvelin.union.plantsDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.plantsDetail.domain.PlantsDetailInteractor
import ru.ixvelin.union.plantsDetail.domain.entity.PlantsDetailDomain
import ru.ixvelin.union.plantsDetail.presentation.store.PlantsDetailStore.Intent
import ru.ixvelin.union.plantsDetail.presentation.store.PlantsDetailStore.Label
import ru.ixvelin.union.plantsDetail.presentation.store.PlantsDetailStore.State

class PlantsDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val plantsDetailInteractor: PlantsDetailInteractor,
    private val plantsDetailArguments: PlantsDetailArguments,
    private val errorInteractor: ErrorInteractor,
) {

    fun create(): PlantsDetailStore =
        object : PlantsDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "PlantsDetailStore",
            initialState = State(),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = PlantsDetailExecutor()

    private inner class PlantsDetailExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                dispatch(Result.Loading(true))
                dispatch(Result.Plant(plantsDetailInteractor.getPlantDetail(plantsDetailArguments.id)))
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
        data class Plant(val plant: PlantsDetailDomain) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Plant -> copy(plant = result.plant)
            }
    }
}
