package ru.ixvelin.union.employeeDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.accountingObjectDetail.domain.entity.EmployeeDetailDomain
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.employeeDetail.domain.EmployeeDetailInteractor
import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailStore.Intent
import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailStore.Label
import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailStore.State

class EmployeeDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val employeeDetailInteractor: EmployeeDetailInteractor,
    private val arguments: EmployeeDetailArguments,
    private val errorInteractor: ErrorInteractor,
) {

    fun create(): EmployeeDetailStore =
        object : EmployeeDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "EmployeeDetailStore",
            initialState = State(),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = EmployeeDetailExecutor()

    private inner class EmployeeDetailExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                dispatch(Result.Loading(true))
                dispatch(Result.Item(employeeDetailInteractor.getEmployeeDetail(arguments.employeeId)))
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
        data class Item(val item: EmployeeDetailDomain) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Item -> copy(item = result.item)
            }
    }
}
