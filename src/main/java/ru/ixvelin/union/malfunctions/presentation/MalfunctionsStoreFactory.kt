/*
 * Builds an MVIKotlin store for a paged, searchable list of malfunctions. The executor turns user
 * intents either into labels for navigation and errors or into Result messages, and the reducer
 * copies each message into one State field. A Paginator owned by the executor drives loading: its
 * callbacks dispatch the received list, the loading flag and the end-of-list flag, and send
 * failures to handleError. A change of search text stores the text, clears the paginator and the
 * list, then requests the first page for the new text.
 */
package ru.ixvelin.union.malfunctions.presentation

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.malfunctions.domain.MalfunctionDomain
import ru.ixvelin.union.malfunctions.domain.MalfunctionInteractor

class MalfunctionsStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val interactor: MalfunctionInteractor,
) {

    /**
     * The returned object takes every Store method from the store that storeFactory builds, so it
     * adds only the MalfunctionsStore type. The executor is passed as a factory reference, so the
     * store creates its executor, and with it the Paginator, itself.
     */
    fun create(): MalfunctionsStore =
        object :
            MalfunctionsStore,
            Store<MalfunctionsStore.Intent, MalfunctionsStore.State, MalfunctionsStore.Label> by storeFactory.create(
                name = "MalfunctionsStore",
                initialState = MalfunctionsStore.State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    private fun createExecutor(): Executor<MalfunctionsStore.Intent, Unit, MalfunctionsStore.State, Result, MalfunctionsStore.Label> =
        MalfunctionsExecutor()

    /**
     * Declared inner so that it can use the factory's dispatchers, interactors and error mapper.
     * Its work starts on the immediate UI dispatcher.
     */
    inner class MalfunctionsExecutor :
        BaseExecutor<MalfunctionsStore.Intent, Unit, MalfunctionsStore.State, Result, MalfunctionsStore.Label>(
            coreDispatchers.uiImmediate
        ) {

        // A null throwable passed to onError is ignored. Only a non-null failure reaches
        // handleError.
        private val paginator = Paginator<MalfunctionDomain>(
            onSuccess = { malfunctions ->
                dispatch(Result.Malfunctions(malfunctions))
            },
            onError = { throwable ->
                throwable?.let(::handleError)
            },
            onLoadUpdate = { isLoading ->
                dispatch(Result.Loading(isLoading))
            },
            onEndReached = {
                dispatch(Result.IsListEndReached(true))
            }
        )

        override suspend fun executeIntent(
            intent: MalfunctionsStore.Intent,
            getState: () -> MalfunctionsStore.State
        ) {
            when (intent) {
                MalfunctionsStore.Intent.OnCreateMalfunctionsClicked -> {
                    publish(MalfunctionsStore.Label.CreateMalfunctions)
                }

                is MalfunctionsStore.Intent.OnItemClicked -> {
                    publish(MalfunctionsStore.Label.ShowDetail(intent.malfunction))
                }

                is MalfunctionsStore.Intent.OnLoadNext -> {
                    // getState() is read inside the lambda, so each page request uses the search
                    // text stored at the moment the paginator asks for it.
                    paginator.onLoadNext { offset ->
                        getMalfunctions(
                            searchText = getState().searchText,
                            offset = offset
                        )
                    }
                }

                MalfunctionsStore.Intent.OnBackClicked -> {
                    // Back closes an open search first. With search shown, the first press only
                    // hides it, and a second press publishes GoBack.
                    onBackClicked(getState().isShowSearch)
                }

                is MalfunctionsStore.Intent.OnSearchClicked -> {
                    dispatch(Result.IsShowSearch(true))
                }

                is MalfunctionsStore.Intent.OnSearchTextChanged -> {
                    onSearchTextChanged(intent.searchText)
                }
            }
        }

        // The order matters: the text is stored, the old list and end flag are cleared, and only
        // then is the first page requested. The lambda uses the parameter rather than State, so it
        // gets the new text directly.
        private suspend fun onSearchTextChanged(searchText: String) {
            dispatch(Result.SearchText(searchText))
            reset()
            paginator.onLoadNext { offset ->
                getMalfunctions(
                    searchText = searchText,
                    offset = offset
                )
            }
        }

        // Loads one page of 10 items starting at the given offset.
        private suspend fun getMalfunctions(
            searchText: String? = null,
            offset: Long = 0L,
        ) = runCatching {
            // runCatching turns a thrown exception into a failed kotlin.Result, so the paginator
            // receives the error instead of the coroutine failing.
            interactor.getMalfunctions(
                searchText,
                offset,
                Paginator.PAGE_SIZE
            )
        }

        private fun onBackClicked(isShowSearch: Boolean) {
            if (isShowSearch) {
                dispatch(Result.IsShowSearch(false))
                return
            }
            publish(MalfunctionsStore.Label.GoBack)
        }

        // Loading is cleared first, so a failed request does not leave the loading indicator on.
        // The label then carries the user-facing text from errorInteractor.
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(
                MalfunctionsStore.Label.Error(
                    errorInteractor.getTextMessage(throwable)
                )
            )
        }

        // Clearing the end flag allows further pages to load after a new search. Without it, a
        // list that reached its end would block loading for the next query.
        private fun reset() {
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.Malfunctions(emptyList()))
        }

    }

    /**
     * Each message replaces exactly one State field and leaves the rest unchanged.
     */
    private object ReducerImpl : Reducer<MalfunctionsStore.State, Result> {
        override fun MalfunctionsStore.State.reduce(result: Result): MalfunctionsStore.State =
            when (result) {
                is Result.Loading ->
                    copy(isLoading = result.isLoading)

                is Result.Malfunctions ->
                    copy(malfunctions = result.malfunctions)

                is Result.IsShowSearch ->
                    copy(isShowSearch = result.isShowSearch)

                is Result.SearchText ->
                    copy(searchText = result.searchText)

                is Result.IsListEndReached ->
                    copy(isListEndReached = result.isListEndReached)
            }
    }

    /**
     * These are the store's internal messages. They are separate from the kotlin.Result that
     * runCatching returns in getMalfunctions.
     */
    sealed class Result {
        data class Loading(
            val isLoading: Boolean,
        ) : Result()

        data class Malfunctions(
            val malfunctions: List<MalfunctionDomain>,
        ) : Result()

        data class IsShowSearch(
            val isShowSearch: Boolean,
        ) : Result()

        data class SearchText(
            val searchText: String,
        ) : Result()

        data class IsListEndReached(
            val isListEndReached: Boolean,
        ) : Result()
    }
}
