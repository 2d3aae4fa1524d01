/*
 * Builds an MVIKotlin store for a searchable, paged list of balance units. Intents go to an inner
 * executor, which either publishes navigation or error labels or drives a Paginator. The
 * paginator's callbacks turn loading, page, end-of-list and error events into Result values, and
 * the reducer copies each one into State. A search-text change stores the text, clears the list
 * and end flag, then requests a page for that text; later load-next intents read the search text
 * back from state.
 */
package ru.ixvelin.union.balanceUnits.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.balanceUnits.domain.BalanceUnitsInteractor
import ru.ixvelin.union.balanceUnits.domain.entity.BalanceUnitsDomain
import ru.ixvelin.union.balanceUnits.presentation.store.BalanceUnitsStore.Intent
import ru.ixvelin.union.balanceUnits.presentation.store.BalanceUnitsStore.Label
import ru.ixvelin.union.balanceUnits.presentation.store.BalanceUnitsStore.State
import ru.ixvelin.union.error.ErrorInteractor

class BalanceUnitsStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val balanceUnitsInteractor: BalanceUnitsInteractor,
    private val errorInteractor: ErrorInteractor
    ) {
    /**
     * The anonymous object only gives the factory-built store the BalanceUnitsStore type; every
     * Store call is delegated to it.
     */
    fun create(): BalanceUnitsStore = object : BalanceUnitsStore, Store<Intent, State, Label> by storeFactory.create(
        name = "BalanceUnitsStore",
        initialState = State(),
        executorFactory = ::createExecutor,
        bootstrapper = SimpleBootstrapper(Unit),
        reducer = ReducerImpl
    ) {}

    internal fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = BalanceUnitsExecutor()

    internal inner class BalanceUnitsExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        // Each callback becomes a dispatched Result, so the list in state is replaced wholesale by
        // whatever list the paginator passes to onSuccess; a null error is dropped without any
        // label.
        private val paginator = Paginator<BalanceUnitsDomain>(
        onLoadUpdate = { isLoading ->
            dispatch(Result.Loading(isLoading))
        },
        onSuccess = { items ->
            dispatch(
                Result.BalanceUnits(items)
            )
        },
        onEndReached = {
            dispatch(
                Result.IsListEndReached(true)
            )
        },
        onError = {
            it?.let(::handleError)
        }
    )

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
        when(intent) {
            // Back first closes an open search bar and only leaves the screen when search is
            // already hidden.
            Intent.OnBackClicked -> onBackClicked(getState().isShowSearch)
            is Intent.OnItemClicked -> publish(Label.ShowDetail(intent.id))
            is Intent.OnSearchClicked -> dispatch(Result.IsShowSearch(true))
            is Intent.OnSearchTextChanged -> onSearchTextChanged(searchText = intent.searchText)
            is Intent.OnLoadNext -> paginator.onLoadNext {
                // The paginator supplies the offset, while the search text is read from state at
                // call time, so paging continues the current query.
                getBalanceUnits(getState().searchText, it)
            }
        }
    }

        private suspend fun onSearchTextChanged(searchText: String) {
            // Storing the text before reset keeps state in step with the query whose first page is
            // about to load.
            dispatch(Result.SearchText(searchText))
            reset()
            paginator.onLoadNext {
                // Uses the argument rather than state, so the page matches the text that triggered
                // it.
                getBalanceUnits(searchText = searchText, offset = it)
            }
        }

        // Loads one page of 10 items starting at the given offset
        private suspend fun getBalanceUnits(
            searchText: String? = null,
            offset: Long = 0
        ): kotlin.Result<List<BalanceUnitsDomain>> =
            kotlin.runCatching {
                // runCatching turns any thrown exception into a failed Result instead of letting
                // it escape from executeIntent.
                balanceUnitsInteractor.getBalanceUnits(searchQuery = searchText, offset = offset, limit = 10)
            }

        private fun onBackClicked(isShowSearch: Boolean) {
            if (isShowSearch) {
                dispatch(Result.IsShowSearch(false))
            } else publish(Label.GoBack)
        }

        override fun handleError(throwable: Throwable) {
            // Loading is cleared here so the progress state ends on failure, then the message text
            // from ErrorInteractor goes out as a one-off label.
            dispatch(Result.Loading(false))
            publish(
                Label.Error(errorInteractor.getTextMessage(throwable))
            )
        }

        private fun reset() {
            // Resetting the paginator and clearing the end flag and list lets the next load start
            // from an empty list instead of appending to the previous query's results.
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.BalanceUnits(emptyList()))
        }
    }

    private object ReducerImpl : Reducer<State, Result> {
        /**
         * Each Result changes exactly one State field through copy, and all other fields are kept.
         */
        override fun State.reduce(result: Result): State {
            return when (result) {
                is Result.Loading -> copy(
                    isLoading = result.isLoading
                )
                is Result.BalanceUnits -> copy(
                    balanceUnits = result.balanceUnits
                )
                is Result.IsShowSearch -> copy(
                    isShowSearch = result.isShowSearch
                )
                is Result.SearchText -> copy(
                    searchText = result.searchText
                )
                is Result.IsListEndReached -> copy(
                    isListEndReached = result.isListEndReached
                )
            }
        }
    }

    /**
     * Results are the executor's internal messages to the reducer and are not part of the store's
     * public Intent, State or Label types.
     */
    internal sealed class Result {
        data class Loading(
            val isLoading: Boolean
        ) : Result()
        data class BalanceUnits(
            val balanceUnits: List<BalanceUnitsDomain>
        ) : Result()
        data class IsShowSearch(
            val isShowSearch: Boolean
        ) : Result()
        data class SearchText(
            val searchText: String
        ) : Result()
        data class IsListEndReached(
            val isListEndReached: Boolean
        ) : Result()
    }
}
