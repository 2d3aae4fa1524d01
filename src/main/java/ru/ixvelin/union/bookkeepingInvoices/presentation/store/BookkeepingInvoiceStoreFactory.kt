/*
 * Builds an MVIKotlin store for a searchable, paged list of bookkeeping invoices. Intents go to an
 * inner executor, which loads pages through a Paginator and turns its callbacks into Result
 * values. It also publishes labels for navigation, item detail and errors. ReducerImpl then folds
 * each Result into a copied State. The search text is kept in State and read on every page load,
 * so changing it must reset paging before the next request.
 */
package ru.ixvelin.union.bookkeepingInvoices.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.bookkeepingInvoices.domain.BookkeepingInvoiceInteractor
import ru.ixvelin.union.bookkeepingInvoices.domain.entity.BookkeepingInvoiceDomain
import ru.ixvelin.union.error.ErrorInteractor

class BookkeepingInvoiceStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val bookkeepingInvoiceInteractor: BookkeepingInvoiceInteractor,
    private val errorInteractor: ErrorInteractor,
) {

    /**
     * The Store interface is delegated to the instance from storeFactory. SimpleBootstrapper(Unit)
     * sends one Unit action at start, which executeAction ignores, so nothing loads until
     * OnLoadNext or OnSearchTextChanged arrives.
     */
    fun create(): BookkeepingInvoiceStore =
        object : BookkeepingInvoiceStore,
            Store<BookkeepingInvoiceStore.Intent,
                    BookkeepingInvoiceStore.State,
                    BookkeepingInvoiceStore.Label>
            by storeFactory.create(
                name = "BookkeepingInvoiceStore",
                initialState = BookkeepingInvoiceStore.State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = { createExecutor() },
                reducer = ReducerImpl,
            ) {}

    internal fun createExecutor(): Executor<BookkeepingInvoiceStore.Intent,
            Unit,
            BookkeepingInvoiceStore.State,
            Result,
            BookkeepingInvoiceStore.Label> = BookkeepingInvoiceExecutor()

    internal inner class BookkeepingInvoiceExecutor :
        BaseExecutor<BookkeepingInvoiceStore.Intent,
                Unit,
                BookkeepingInvoiceStore.State,
                Result,
                BookkeepingInvoiceStore.Label>(coreDispatchers.uiImmediate) {

        // Null throwables are dropped by the let and never reach handleError. The end-of-list flag
        // is only set to true here; only reset sets it back to false.
        private val paginator = Paginator<BookkeepingInvoiceDomain>(
            onSuccess = { items -> dispatch(Result.Invoices(items)) },
            onError = { throwable -> throwable?.let(::handleError) },
            onLoadUpdate = { isLoading -> dispatch(Result.Loading(isLoading)) },
            onEndReached = { dispatch(Result.IsListEndReached(true)) },
        )

        override suspend fun executeAction(
            action: Unit,
            getState: () -> BookkeepingInvoiceStore.State
        ) {
        }

        override suspend fun executeIntent(
            intent: BookkeepingInvoiceStore.Intent,
            getState: () -> BookkeepingInvoiceStore.State
        ) {
            when (intent) {
                // Back reads the current isShowSearch, so the same intent either closes search or
                // leaves the screen.
                BookkeepingInvoiceStore.Intent.OnBackClicked -> onBackClicked(isShowSearch = getState().isShowSearch)
                is BookkeepingInvoiceStore.Intent.OnItemClicked -> onItemClicked(intent.id)
                // This intent only ever opens search; search is closed only through back.
                BookkeepingInvoiceStore.Intent.OnSearchClicked -> onSearchClicked(true)
                is BookkeepingInvoiceStore.Intent.OnSearchTextChanged -> onSearchTextChanged(intent.searchText)
                is BookkeepingInvoiceStore.Intent.OnLoadNext -> {
                    // Each page request uses the searchText stored in State, with the value the
                    // paginator passes as the offset.
                    paginator.onLoadNext { getInvoices(getState().searchText, it) }
                }
            }
        }

        private fun onSearchClicked(isShowSearch: Boolean) {
            dispatch(Result.IsShowSearch(isShowSearch))
        }

        private fun onItemClicked(id: String) {
            publish(BookkeepingInvoiceStore.Label.ShowDetail(id))
        }

        // Order matters: the text is stored, then paging, the end flag and the list are cleared,
        // then the first page loads with the new text. Without the reset, results for the new
        // query would be requested from the old query's paginator state.
        private suspend fun onSearchTextChanged(searchText: String) {
            dispatch(Result.SearchText(searchText))
            reset()
            paginator.onLoadNext { getInvoices(searchText, it) }
        }

        private suspend fun getInvoices(
            query: String? = null,
            offset: Long = 0
        ): kotlin.Result<List<BookkeepingInvoiceDomain>> {
            // runCatching wraps any exception from the interactor in a failed kotlin.Result
            // instead of letting it escape the executor. The page size is fixed at 10, and offset
            // defaults to 0.
            return runCatching {
                bookkeepingInvoiceInteractor.getBookkeepingInvoice(
                    query = query,
                    offset = offset,
                    limit = 10
                )
            }
        }

        // For example, with search open, back dispatches IsShowSearch(false) and publishes
        // nothing; with search closed, it publishes GoBack.
        private fun onBackClicked(isShowSearch: Boolean) {
            if (isShowSearch) {
                dispatch(Result.IsShowSearch(false))
            } else {
                publish(BookkeepingInvoiceStore.Label.GoBack)
            }
        }

        // Loading is cleared first so the UI does not stay in a loading state after a failure. The
        // message text comes from errorInteractor.
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))

            publish(
                BookkeepingInvoiceStore.Label.Error(
                    message = errorInteractor.getTextMessage(throwable)
                )
            )
        }

        private suspend fun reset() {
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.Invoices(listOf()))
        }
    }

    /**
     * Each Result replaces exactly one State field through copy and leaves the others unchanged.
     */
    private object ReducerImpl : Reducer<BookkeepingInvoiceStore.State, Result> {
        override fun BookkeepingInvoiceStore.State.reduce(
            result: Result
        ): BookkeepingInvoiceStore.State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Invoices -> copy(invoices = result.invoices)
                is Result.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is Result.SearchText -> copy(searchText = result.searchText)
                is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
            }
    }

    internal sealed class Result {
        data class Invoices(val invoices: List<BookkeepingInvoiceDomain>) : Result()
        data class IsListEndReached(val isListEndReached: Boolean) : Result()
        data class IsShowSearch(val isShowSearch: Boolean) : Result()
        data class Loading(val isLoading: Boolean) : Result()
        data class SearchText(val searchText: String) : Result()
    }
}
