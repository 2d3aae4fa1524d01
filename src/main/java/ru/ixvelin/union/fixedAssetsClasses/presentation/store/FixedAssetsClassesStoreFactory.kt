/*
 * Builds an MVIKotlin store for a paged, searchable list of fixed asset classes. Intents go to the
 * executor, which either publishes labels (going back, opening a detail, showing an error) or
 * dispatches Result values. The reducer copies each Result into one State field. Paging runs
 * through a Paginator whose callbacks dispatch the loaded items, the loading flag and the
 * end-of-list flag. A change of search text clears the list and paging state before it loads again
 * from the start.
 */
package ru.ixvelin.union.fixedAssetsClasses.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.fixedAssetsClasses.domen.FixedAssetsClassesInteractor
import ru.ixvelin.union.fixedAssetsClasses.domen.entity.FixedAssetsClassDomain

class FixedAssetsClassesStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val interactor: FixedAssetsClassesInteractor,
    private val errorInteractor: ErrorInteractor,
) {
    /**
     * executorFactory takes a function reference, so the store gets its executor from
     * createExecutor rather than from an instance built here.
     */
    fun create(): FixedAssetsClassesStore =
        object :
            FixedAssetsClassesStore,
            Store<FixedAssetsClassesStore.Intent, FixedAssetsClassesStore.State, FixedAssetsClassesStore.Label> by storeFactory.create(
                name = "FixedAssetsClassesStore",
                initialState = FixedAssetsClassesStore.State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl,
            ) {}

    private fun createExecutor(): Executor<FixedAssetsClassesStore.Intent,
        Unit,
        FixedAssetsClassesStore.State,
        Result,
        FixedAssetsClassesStore.Label> =
        FixedAssetsClassesExecutor()

    /**
     * Each case carries one value, which ReducerImpl writes into the State field of the same
     * meaning; being private, these values come only from this executor.
     */
    private sealed class Result {
        data class FixedAssetsClasses(val fixedAssetsClasses: List<FixedAssetsClassDomain>) : Result()
        data class Loading(val isLoading: Boolean) : Result()
        data class IsShowSearch(val isShowSearch: Boolean) : Result()
        data class IsListEndReached(val isListEndReached: Boolean) : Result()
        data class SearchText(val searchText: String) : Result()
    }


    /**
     * Inner so it can reach interactor, errorInteractor and coreDispatchers; the ui immediate
     * dispatcher is handed to BaseExecutor.
     */
    private inner class FixedAssetsClassesExecutor() : BaseExecutor<FixedAssetsClassesStore.Intent,
        Unit,
        FixedAssetsClassesStore.State,
        Result,
        FixedAssetsClassesStore.Label>(
        coreDispatchers.uiImmediate,
    ) {
        /**
         * Turns paginator events into Results; a null error is ignored, and end-of-list is only
         * ever set to true here, while reset sets it back to false.
         */
        private val paginator = Paginator<FixedAssetsClassDomain>(
            onSuccess = {
                dispatch(Result.FixedAssetsClasses(it))
            },
            onError = { it?.let(::handleError) },
            onLoadUpdate = { dispatch(Result.Loading(it)) },
            onEndReached = { dispatch(Result.IsListEndReached(true)) },
        )

        override suspend fun executeIntent(
            intent: FixedAssetsClassesStore.Intent,
            getState: () -> FixedAssetsClassesStore.State,
        ) {
            // OnLoadNext reads searchText from state when the page is requested, so later pages
            // follow the latest query; the value the paginator passes in is used as the offset.
            when (intent) {
                FixedAssetsClassesStore.Intent.OnBackClicked -> onBackClicked(getState().isShowSearch)
                is FixedAssetsClassesStore.Intent.OnItemClicked -> onItemClicked(intent.id)
                // Opening search always passes true; search is hidden again only through
                // onBackClicked.
                FixedAssetsClassesStore.Intent.OnSearchClicked -> onSearchClicked(true)
                is FixedAssetsClassesStore.Intent.OnSearchTextChanged -> onSearchTextChanged(intent.searchText)
                is FixedAssetsClassesStore.Intent.OnLoadNext ->
                    paginator.onLoadNext {
                        getFixedAssetsClasses(getState().searchText, it)
                    }
            }
        }

        private fun onSearchClicked(isShowSearch: Boolean) {
            dispatch(Result.IsShowSearch(isShowSearch))
        }

        private fun onItemClicked(id: String) {
            publish(FixedAssetsClassesStore.Label.ShowDetail(id))
        }

        /**
         * Order matters: the new text is stored first, then paging and the list are cleared, then
         * the first page is requested with the text passed directly instead of read back from
         * state. For example, typing while 20 items are shown empties the list before the new
         * results arrive.
         */
        private suspend fun onSearchTextChanged(searchText: String) {
            dispatch(Result.SearchText(searchText))
            reset()
            paginator.onLoadNext {
                getFixedAssetsClasses(searchText, it)
            }
        }

        /**
         * runCatching turns a thrown exception into a failed kotlin.Result for the paginator
         * instead of letting it escape; each page asks for 10 items.
         */
        private suspend fun getFixedAssetsClasses(
            searchText: String = "",
            offset: Long = 0,
        ): kotlin.Result<List<FixedAssetsClassDomain>> {
            return runCatching {
                interactor.getFixedAssetsClasses(searchText, offset, 10)
            }
        }

        /**
         * Back first closes an open search; only when search is hidden does it publish GoBack so
         * the screen can be left.
         */
        private fun onBackClicked(isShowSearch: Boolean) {
            if(isShowSearch) {
                dispatch(Result.IsShowSearch(false))
            } else {
                publish(FixedAssetsClassesStore.Label.GoBack)
            }
        }

        /**
         * Clears the loading flag and publishes the message text that errorInteractor derives from
         * the throwable.
         */
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(
                FixedAssetsClassesStore.Label.Error(
                    errorInteractor.getTextMessage(
                        throwable,
                    )
                )
            )
        }

        /**
         * Clearing the end-of-list flag lets loading continue for a new query, and the empty list
         * removes results from the previous one.
         */
        private fun reset() {
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.FixedAssetsClasses(emptyList()))
        }
    }

    /**
     * Each Result replaces exactly one State field through copy and leaves the other fields
     * unchanged.
     */
    private object ReducerImpl : Reducer<FixedAssetsClassesStore.State, Result> {
        override fun FixedAssetsClassesStore.State.reduce(result: Result): FixedAssetsClassesStore.State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.FixedAssetsClasses -> copy(fixedAssetsClasses = result.fixedAssetsClasses)
                is Result.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is Result.SearchText -> copy(searchText = result.searchText)
                is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
            }
    }
}
