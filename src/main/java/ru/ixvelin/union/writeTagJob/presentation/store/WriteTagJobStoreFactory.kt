/*
 * Builds the MVIKotlin store for the list of tag-writing jobs. The executor turns intents into
 * Results and Labels, and the reducer copies each Result into the matching State field. A
 * Paginator owned by the executor fetches pages through the interactor and reports items, loading,
 * errors and the end of the list back as Results. The bootstrapper's single Unit action starts the
 * first page load, while a search change or a reload clears the paginator and the list before
 * fetching again.
 */
package ru.ixvelin.union.writeTagJob.presentation.store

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
import ru.ixvelin.union.writeTagJob.domain.WriteTagJobInteractor
import ru.ixvelin.union.writeTagJob.presentation.store.WriteTagJobStore.Intent
import ru.ixvelin.union.writeTagJob.presentation.store.WriteTagJobStore.Label
import ru.ixvelin.union.writeTagJob.presentation.store.WriteTagJobStore.State
import ru.ixvelin.union.writeTagJob.presentation.view.WriteTagJobView

/**
 * Page size, passed as the limit on every interactor request together with the query and offset.
 */
private const val ITEM_COUNT = 10L

/**
 * Фабрика для создания [Store] экрана работ по записе меток.
 */
class WriteTagJobStoreFactory(
    private val storeFactory: StoreFactory,
    private val dispatchers: CoreDispatchers,
    private val writeTagJobInteractor: WriteTagJobInteractor,
    private val errorInteractor: ErrorInteractor,
) {

    /**
     * Each call builds a new store. The anonymous object only delegates every Store member to the
     * factory-made store, so that it can be returned as WriteTagJobStore.
     */
    fun create(): WriteTagJobStore =
        object : WriteTagJobStore, Store<Intent, State, Label> by storeFactory.create(
            name = "WriteTagJobStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = { WriteTagJobExecutor() },
            reducer = ReducerImpl,
        ) {}

    /**
     * Each Result replaces exactly one State field. All other fields carry over unchanged through
     * copy.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State = when (result) {
            is Result.Loading -> copy(
                isLoading = result.isLoading
            )

            is Result.WriteTagJobs -> copy(
                documents = result.writeTagJobs,
            )

            is Result.SearchText -> copy(
                searchQuery = result.textQuery,
            )

            is Result.IsSearchShown -> copy(
                isSearchVisible = result.isSearchShown
            )

            is Result.IsListEndReached -> copy(
                isListEndReached = result.isListEndReached
            )

            is Result.RotatedDate -> copy(
                rotatedDates = result.rotatedDates
            )
        }
    }

    /**
     * Messages from the executor to the reducer, one kind for each State field they set.
     */
    sealed interface Result {
        class Loading(val isLoading: Boolean) : Result
        class IsListEndReached(val isListEndReached: Boolean) : Result
        class SearchText(val textQuery: String) : Result
        class IsSearchShown(val isSearchShown: Boolean) : Result
        class WriteTagJobs(
            val writeTagJobs: List<WriteTagJobView>,
        ) : Result

        class RotatedDate(val rotatedDates: List<String>) : Result
    }

    /**
     * Inner class, so that it can reach the factory's dispatchers and interactors. It runs on the
     * immediate UI dispatcher.
     */
    inner class WriteTagJobExecutor : BaseExecutor<Intent, Unit, State, Result, Label>(
        dispatchers.uiImmediate
    ) {
        /**
         * Each paginator callback becomes a Result. A non-null error goes to handleError, and a
         * null error is ignored.
         */
        private val paginator = Paginator<WriteTagJobView>(
            onSuccess = { localObjects -> dispatch(Result.WriteTagJobs(localObjects)) },
            onError = { it?.let(::handleError) },
            onLoadUpdate = { dispatch(Result.Loading(it)) },
            onEndReached = { dispatch(Result.IsListEndReached(true)) }
        )

        /**
         * Loading is switched off before the message is published, so a failed load does not leave
         * the loading flag set.
         */
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        /**
         * Runs once for the bootstrapper's Unit action and loads the first page for the query in
         * the current state.
         */
        override suspend fun executeAction(action: Unit, getState: () -> State) = handleLoadNext(getState())

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnBackClicked -> {
                    // Back first closes an open search and only otherwise leaves the screen. See
                    // onBackClicked.
                    handleBackClicked(getState().isSearchVisible)
                }

                is Intent.OnItemClicked -> {
                    // Missing counts are sent as 0, so the detail label always carries numbers.
                    handleItemClicked(
                        intent.writeTagJob.id,
                        intent.writeTagJob.accountingObjectsCount ?: 0,
                        intent.writeTagJob.reservesCount ?: 0
                    )
                }

                is Intent.OnSearchClicked -> {
                    handleSearchClicked()
                }

                is Intent.OnSearchTextChanged -> {
                    handleSearchQueryChanged(intent.text)
                }

                Intent.OnLoadNext -> {
                    handleLoadNext(getState())
                }

                // This reload waits for a load already running (loadPage, unlike onLoadNext, is not
                // dropped then), then clears the paginator and the list and loads the first page for
                // the current query through the paginator, which reports loading and errors. The
                // reset runs inside the load, so a page still loading cannot land in the cleared list.
                Intent.ReloadItems -> paginator.loadPage {
                    reset()
                    getWriteTagJobs(getState().searchQuery)
                }

                is Intent.OnDateArrowClicked ->
                        newRotateDate(getState().rotatedDates, intent.date)
            }
        }

        /**
         * Works on a mutable copy, so the list held in State is not changed in place. Whatever
         * resolveItem returns becomes the new rotatedDates.
         */
        private fun newRotateDate(
            rotatedDates: List<String>,
            newDate: String
        ) {
            val list = rotatedDates.toMutableList().resolveItem(newDate)
            dispatch(Result.RotatedDate(list))
        }

        private fun handleBackClicked(isSearchShown: Boolean) {
            onBackClicked(isSearchShown)
        }

        private fun handleItemClicked(writeTagJobId: String, accountingObjectsCount: Long, remainsCount: Long) {
            publish(
                Label.ShowDetail(
                    writeTagJobId = writeTagJobId,
                    accountingObjectsCount = accountingObjectsCount,
                    remainsCount = remainsCount
                )
            )
        }

        private fun handleSearchClicked() {
            dispatch(Result.IsSearchShown(true))
        }

        /**
         * The query is stored first. Then reset clears the list and the end flag, and the first
         * page is loaded for this query, which is passed directly rather than read back from
         * state.
         */
        private suspend fun handleSearchQueryChanged(query: String) {
            dispatch(Result.SearchText(query))
            reset()
            paginator.onLoadNext { page ->
                getWriteTagJobs(query, page)
            }
        }

        /**
         * Uses the query from the state snapshot taken when the intent or action arrived.
         */
        private suspend fun handleLoadNext(state: State) {
            paginator.onLoadNext { offset ->
                getWriteTagJobs(state.searchQuery, offset)
            }
        }

        /**
         * runCatching turns any failure of the request or the flow into a failed Result handed to
         * the paginator instead of a thrown exception. flatMapConcat spreads each emitted list
         * into single items and toList gathers them back into one list; for example, emissions of
         * 10 and 3 items give one list of 13. Every emission also clears the end-of-list flag.
         */
        private suspend fun getWriteTagJobs(
            searchQuery: String = "",
            offset: Long = 0
        ): kotlin.Result<List<WriteTagJobView>> {
            return kotlin.runCatching {
                writeTagJobInteractor.getWriteTagJobs(searchQuery, offset, ITEM_COUNT)
                    .flatMapConcat {
                        dispatch(Result.IsListEndReached(false))
                        it.asFlow()
                    }.toList()
            }
        }

        /**
         * With search visible, back only hides it; otherwise the GoBack label asks the screen to
         * navigate away.
         */
        private fun onBackClicked(isSearchShown: Boolean) {
            if (isSearchShown) {
                dispatch(Result.IsSearchShown(false))
            } else {
                publish(Label.GoBack)
            }
        }

        /**
         * Clears the paginator and sends an empty list with the end flag cleared, so no items from
         * an earlier query stay on screen while the next page loads.
         */
        private fun reset() {
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.WriteTagJobs(emptyList()))
        }
    }
}
