/*
 * Builds an MVIKotlin store for a searchable, paged list of stores. Each intent goes to the
 * executor. The executor either publishes a label for navigation or errors, or dispatches a
 * Result, which the reducer copies into State one field at a time. Page loading goes through a
 * Paginator owned by the executor, and its callbacks turn loaded lists, loading changes and the
 * end of the list into Results. A change to the search text clears the paginator and the list
 * before asking for the first page of the new query.
 */
package ru.ixvelin.union.stores.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.stores.domain.StoresInteractor
import ru.ixvelin.union.stores.domain.entity.StoresDomain

internal class StoresStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val storesInteractor: StoresInteractor,
    private val errorInteractor: ErrorInteractor,
) {

    /**
     * The store starts from a default State. Its executor is built through the createExecutor
     * reference, so the Paginator lives inside the store and is not shared.
     */
    fun create(): StoresStore =
        object : StoresStore,
            Store<StoresStore.Intent, StoresStore.State, StoresStore.Label> by storeFactory.create(
                name = "StoresStore",
                initialState = StoresStore.State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl,
            ) {
        }

    /**
     * Each subtype carries the new value for exactly one State field.
     */
    private sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()
        data class Stores(
            val stores: List<StoresDomain>
        ) : Result()

        data class IsShowSearch(val isShowSearch: Boolean) : Result()
        data class SearchText(val searchText: String) : Result()
        data class IsListEndReached(val isListEndReached: Boolean) : Result()
    }

    private fun createExecutor(): Executor<StoresStore.Intent, Unit, StoresStore.State, Result, StoresStore.Label> =
        StoresExecutor()

    private object ReducerImpl : Reducer<StoresStore.State, Result> {
        // Only the field named by the Result is replaced. For example, Loading(true) sets
        // isLoading and keeps stores, searchText and both flags unchanged.
        override fun StoresStore.State.reduce(result: Result): StoresStore.State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Stores -> copy(stores = result.stores)
                is Result.IsShowSearch -> copy(isShowSearch = result.isShowSearch)
                is Result.SearchText -> copy(searchText = result.searchText)
                is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
            }
    }

    private inner class StoresExecutor :
        BaseExecutor<StoresStore.Intent, Unit, StoresStore.State, Result, StoresStore.Label>(
            coreDispatchers.uiImmediate
        ) {
        /**
         * A null throwable from onError is ignored. Any other throwable goes to handleError.
         */
        private val paginator = Paginator<StoresDomain>(
            onSuccess = { stores -> dispatch(Result.Stores(stores)) },
            onError = { throwable -> throwable?.let(::handleError) },
            onLoadUpdate = { isLoading -> dispatch(Result.Loading(isLoading)) },
            onEndReached = { dispatch(Result.IsListEndReached(true)) }
        )


        override suspend fun executeIntent(
            intent: StoresStore.Intent,
            getState: () -> StoresStore.State
        ) {
            when (intent) {
                // Back closes the search view if it is open. Only otherwise does it publish
                // GoBack.
                StoresStore.Intent.OnBackClicked -> onBackClicked(getState().isShowSearch)
                is StoresStore.Intent.OnItemClicked -> publish(
                    StoresStore.Label.ShowDetail(
                        intent.id
                    )
                )

                is StoresStore.Intent.OnSearchClicked -> dispatch(Result.IsShowSearch(true))
                is StoresStore.Intent.OnSearchTextChanged -> onSearchTextChanged(intent.searchText)
                is StoresStore.Intent.OnLoadNext -> paginator.onLoadNext { getStores(getState().searchText, it) }
            }
        }

        /**
         * The text goes into state first. Then the old list and end flag are cleared, so the new
         * page does not mix with old results. The new text is passed in directly instead of being
         * read back from state.
         */
        private suspend fun onSearchTextChanged(searchText: String) {
            dispatch(Result.SearchText(searchText))
            reset()
            paginator.onLoadNext { getStores(searchText, it) }
        }

        /**
         * Failures come back as a failed kotlin Result instead of being thrown. Every request asks
         * for Paginator.PAGE_SIZE items.
         */
        private suspend fun getStores(searchText: String? = null, offset: Long = 0) = kotlin.runCatching{
            storesInteractor.getStores(searchText, offset, limit = Paginator.PAGE_SIZE)
        }


        private fun onBackClicked(isShowSearch: Boolean) {
            if (isShowSearch) {
                dispatch(Result.IsShowSearch(false))
            } else {
                publish(StoresStore.Label.GoBack)
            }
        }

        /**
         * Clears the loading flag and publishes a readable message from errorInteractor.
         */
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(StoresStore.Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        /**
         * Setting the end flag back to false lets later OnLoadNext intents request pages again.
         */
        private fun reset(){
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
            dispatch(Result.Stores(emptyList()))
        }
    }
}
