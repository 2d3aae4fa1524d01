/*
 * Builds the MVIKotlin store behind a paged, searchable list of print jobs. Intents reach
 * PrintJobsExecutor, which either publishes navigation or error labels or asks a Paginator to load
 * a page through getPrintJobs. The paginator's callbacks turn each outcome into Result messages,
 * and ReducerImpl folds those into State. The search query, search visibility, rotated dates and
 * the loaded list all live in that State, which the executor reads through getState. A changed
 * query or a refresh calls reset before loadPage, so the old list and end flag are cleared first.
 */
package ru.ixvelin.union.printJobs.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import com.pritatro.utils.resolveItem
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.toList
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.printJobs.domain.PrintJobsInteractor
import ru.ixvelin.union.printJobs.presentation.store.PrintJobsStore.Intent
import ru.ixvelin.union.printJobs.presentation.store.PrintJobsStore.Label
import ru.ixvelin.union.printJobs.presentation.view.PrintJobView

class PrintJobsStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val printJobsInteractor: PrintJobsInteractor,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * Messages from the executor to the reducer; each one carries the new value for exactly one
     * State field.
     */
    private sealed interface Result {
        class SearchText(val textQuery: String) : Result
        class IsSearchShown(val isSearchShown: Boolean) : Result
        class Loading(val isLoading: Boolean) : Result
        class PrintJobs(val printJobs: List<PrintJobView>) : Result
        class IsListEndReached(val isListEndReached: Boolean) : Result
        class RotatedDate(val rotatedDates: List<String>) : Result
    }

    /**
     * Each message replaces its field through copy with no merging, so PrintJobs swaps in the
     * whole list it carries.
     */
    private object ReducerImpl : Reducer<PrintJobsStore.State, Result> {
        override fun PrintJobsStore.State.reduce(msg: Result): PrintJobsStore.State = when (msg) {
            is Result.Loading -> copy(isLoading = msg.isLoading)
            is Result.PrintJobs -> copy(printJobs = msg.printJobs)
            is Result.SearchText -> copy(searchQuery = msg.textQuery)
            is Result.IsSearchShown -> copy(isSearchVisible = msg.isSearchShown)
            is Result.IsListEndReached -> copy(isListEndReached = msg.isListEndReached)
            is Result.RotatedDate -> copy(rotatedDates = msg.rotatedDates)
        }
    }

    /**
     * The bootstrapper sends one Unit action when the store starts, which reaches executeAction
     * and loads the first page without any intent.
     */
    fun create(): PrintJobsStore =
        object : PrintJobsStore,
            Store<Intent, PrintJobsStore.State, Label> by storeFactory.create(
            name = "PrintJobsStore",
            initialState = PrintJobsStore.State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = { PrintJobsExecutor() },
            reducer = ReducerImpl
        ) {}


    /**
     * Inner so that it can reach the factory's interactors and dispatchers; it is handed the UI
     * immediate dispatcher.
     */
    private inner class PrintJobsExecutor :
        BaseExecutor<Intent, Unit, PrintJobsStore.State, Result, Label>(
            coreDispatchers.uiImmediate
        ) {

        /**
         * Maps paginator outcomes onto store messages; a null error is dropped instead of being
         * shown.
         */
        private val paginator =
            Paginator<PrintJobView>(
                // Each page is grouped by day on its own, so a day that runs on into the next page
                // keeps only its first date header.
                onSuccess = { jobs ->
                    val dates = mutableSetOf<String>()
                    dispatch(Result.PrintJobs(jobs.filter { it !is PrintJobView.PrintJobDateView || dates.add(it.date) }))
                },
                onError = { it?.let(::handleError) },
                onLoadUpdate = { dispatch(Result.Loading(it)) },
                onEndReached = { dispatch(Result.IsListEndReached(true)) }
            )

        override suspend fun executeAction(action: Unit, getState: () -> PrintJobsStore.State) {
            // The query is read inside the lambda, so it uses whatever State holds when the page
            // is requested.
            paginator.loadPage { offset ->
                getPrintJobs(
                    searchQuery = getState().searchQuery,
                    offset = offset
                )
            }
        }

        override suspend fun executeIntent(
            intent: Intent,
            getState: () -> PrintJobsStore.State
        ) {
            when (intent) {
                Intent.OnSearchClicked -> dispatch(Result.IsSearchShown(true))
                Intent.OnBackClicked -> handleBackClicked(getState().isSearchVisible)
                Intent.OnLoadNext -> handleLoadNext(state = getState())
                Intent.OnRefresh -> handleRefresh(state = getState())
                is Intent.OnDateArrowClicked -> newRotateDate(getState().rotatedDates, intent.date)
                is Intent.OnPrintJobClicked -> publish(Label.ShowDetail(id = intent.id))

                is Intent.OnSearchTextChanged ->
                    if (intent.text != getState().searchQuery) {
                        handleSearchQueryChanged(intent.text)
                    }
            }
        }

        /**
         * The list is copied before resolveItem runs, so State's own list is never changed in
         * place.
         */
        private fun newRotateDate(rotatedDates: List<String>, newDate: String) {
            val changedList = rotatedDates.toMutableList().resolveItem(newDate)
            dispatch(Result.RotatedDate(changedList))
        }

        override fun handleError(throwable: Throwable) {
            // Loading is switched off before the label is published, so the spinner never stays up
            // after a failed page.
            dispatch(Result.Loading(false))
            publish(Label.Error(message = errorInteractor.getTextMessage(throwable)))
        }

        private suspend fun handleSearchQueryChanged(query: String) {
            dispatch(Result.SearchText(query))
            // The list and end flag are cleared before the load so results for the old query are
            // not mixed with the new ones.
            reset()
            paginator.loadPage { offset ->
                getPrintJobs(
                    searchQuery = query,
                    offset = offset
                )
            }
        }

        private suspend fun handleLoadNext(
            state: PrintJobsStore.State
        ) {
            // This uses the State snapshot taken when the intent arrived, not a fresh read at
            // request time.
            paginator.loadPage { offset ->
                getPrintJobs(
                    searchQuery = state.searchQuery,
                    offset = offset
                )
            }
        }

        private suspend fun handleRefresh(
            state: PrintJobsStore.State
        ) {
            reset()
            paginator.loadPage { offset ->
                getPrintJobs(
                    searchQuery = state.searchQuery,
                    offset = offset
                )
            }
        }

        private suspend fun getPrintJobs(
            searchQuery: String = "",
            offset: Long = 0
        ): kotlin.Result<List<PrintJobView>> =
            runCatching {
                printJobsInteractor.getPrintJobs(searchQuery, offset = offset, limit = Paginator.PAGE_SIZE)
                    .flatMapConcat {
                        // A page arrived, so the end of the list is not reached yet
                        dispatch(Result.IsListEndReached(false))
                        it.asFlow()
                    }
                    .toList()
            }

        private suspend fun handleBackClicked(isSearchShown: Boolean) {
            if (isSearchShown) {
                dispatch(Result.IsSearchShown(false))
                // Hiding search also reloads with an empty query, so the full list comes back.
                handleSearchQueryChanged("")
            } else {
                publish(Label.GoBack)
            }
        }

        /**
         * The order matters: the paginator is reset first, then State is cleared so the UI shows
         * an empty, not-ended list until the next page arrives.
         */
        private fun reset() {
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.PrintJobs(emptyList()))
        }
    }
}
