package ru.ixvelin.union.counterparties.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.counterparties.domain.dependencies.CounterpartyRepository
import ru.ixvelin.union.counterparties.domain.entity.CounterpartyDomain
import ru.ixvelin.union.counterparties.presentation.store.CounterpartyStore.Intent
import ru.ixvelin.union.counterparties.presentation.store.CounterpartyStore.Label
import ru.ixvelin.union.counterparties.presentation.store.CounterpartyStore.State

class CounterpartyStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val counterpartyRepository: CounterpartyRepository,
    private val errorInteractor: ErrorInteractor
) {

    fun create(): CounterpartyStore =
        object : CounterpartyStore, Store<Intent, State, Label> by storeFactory.create(
            name = "CounterpartyStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = CounterpartyExecutor()

    private inner class CounterpartyExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        private val paginator = Paginator<CounterpartyDomain>(
            onSuccess = { dispatch(Result.Items(it)) },
            onError = { it?.let(::handleError) },
            onLoadUpdate = { dispatch(Result.Loading(it)) },
            onEndReached = { dispatch(Result.IsListEndReached(true)) }
        )

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnBackClicked -> onBackClicked(getState().isShowSearch)
                is Intent.OnCounterpartyClicked -> publish(Label.ShowDetail(intent.id))
                Intent.OnSearchClicked -> dispatch(Result.IsShowSearch(true))
                is Intent.OnSearchTextChanged -> onSearchTextChanged(intent.searchText)
                Intent.OnLoadNext -> paginator.onLoadNext { offset -> load(getState().searchText, offset) }
            }
        }

        private suspend fun onSearchTextChanged(searchText: String) {
            dispatch(Result.SearchText(searchText))
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.Items(emptyList()))
            paginator.onLoadNext { offset -> load(searchText, offset) }
        }

        private suspend fun load(searchText: String, offset: Long): kotlin.Result<List<CounterpartyDomain>> =
            runCatching { counterpartyRepository.getCounterparties(textQuery = searchText, offset = offset, limit = 10L) }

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
        data class Items(val items: List<CounterpartyDomain>) : Result()
        data class IsShowSearch(val isShowSearch: Boolean) : Result()
        data class SearchText(val searchText: String) : Result()
        data class IsListEndReached(val isListEndReached: Boolean) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Items -> copy(counterparties = result.items)
                is Result.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is Result.SearchText -> copy(searchText = result.searchText)
                is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
            }
    }
}
