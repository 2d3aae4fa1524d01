package ru.ixvelin.union.employees.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.employees.domain.dependencies.EmployeeRepository
import ru.ixvelin.union.employees.domain.entity.EmployeeDomain
import ru.ixvelin.union.employees.presentation.store.EmployeeStore.Intent
import ru.ixvelin.union.employees.presentation.store.EmployeeStore.Label
import ru.ixvelin.union.employees.presentation.store.EmployeeStore.State

class EmployeeStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val employeeRepository: EmployeeRepository,
    private val errorInteractor: ErrorInteractor
) {

    fun create(): EmployeeStore =
        object : EmployeeStore, Store<Intent, State, Label> by storeFactory.create(
            name = "EmployeeStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = EmployeeExecutor()

    private inner class EmployeeExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        private val paginator = Paginator<EmployeeDomain>(
            onSuccess = { dispatch(Result.Items(it)) },
            onError = { it?.let(::handleError) },
            onLoadUpdate = { dispatch(Result.Loading(it)) },
            onEndReached = { dispatch(Result.IsListEndReached(true)) }
        )

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnBackClicked -> onBackClicked(getState().isShowSearch)
                is Intent.OnEmployeeClicked -> publish(Label.ShowDetail(intent.employeeId))
                Intent.OnSearchClicked -> dispatch(Result.IsShowSearch(true))
                is Intent.OnSearchTextChanged -> onSearchTextChanged(intent.searchText, getState().params)
                Intent.OnLoadNext -> paginator.onLoadNext { offset -> load(getState().searchText, getState().params, offset) }
                Intent.OnFilterClicked -> publish(Label.ShowFilter(getState().params))
                is Intent.OnFilterResult -> {
                    dispatch(Result.Params(intent.params))
                    onSearchTextChanged(getState().searchText, intent.params)
                }
            }
        }

        private suspend fun onSearchTextChanged(searchText: String, params: List<ParamDomain>) {
            dispatch(Result.SearchText(searchText))
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.Items(emptyList()))
            paginator.onLoadNext { offset -> load(searchText, params, offset) }
        }

        private suspend fun load(searchText: String, params: List<ParamDomain>, offset: Long): kotlin.Result<List<EmployeeDomain>> =
            runCatching { employeeRepository.getEmployees(textQuery = searchText, params = params, offset = offset, limit = 10L) }

        private fun onBackClicked(isShowSearch: Boolean) {
            if (isShowSearch) dispatch(Result.IsShowSearch(false)) else publish(Label.GoBack)
        }

        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    private sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()
        data class Items(val items: List<EmployeeDomain>) : Result()
        data class IsShowSearch(val isShowSearch: Boolean) : Result()
        data class SearchText(val searchText: String) : Result()
        data class IsListEndReached(val isListEndReached: Boolean) : Result()
        data class Params(val params: List<ParamDomain>) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Items -> copy(employees = result.items)
                is Result.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is Result.SearchText -> copy(searchText = result.searchText)
                is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
                is Result.Params -> copy(params = result.params)
            }
    }
}
