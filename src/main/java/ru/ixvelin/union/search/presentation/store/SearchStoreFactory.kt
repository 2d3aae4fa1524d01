/*
 * Builds the search store. At start, the executor subscribes to the search manager and republishes
 * each text it reports as a label. Intents update the state through the reducer and then push the
 * same text into the manager, so the state is written before the manager hears of it.
 */
package ru.ixvelin.union.search.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.search.domain.SearchManager

class SearchStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val searchManager: SearchManager
) {

    fun create(): SearchStore =
        object : SearchStore, Store<SearchStore.Intent, SearchStore.State, SearchStore.Label> by storeFactory.create(
            name = "SearchStore",
            initialState = SearchStore.State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {
        }

    /**
     * The store receives this as a function reference, so it gets a fresh SearchExecutor whenever
     * it asks for one.
     */
    private fun createExecutor(): Executor<SearchStore.Intent, Unit, SearchStore.State, Result, SearchStore.Label> =
        SearchExecutor()

    /**
     * Result.SearchText is the only result, so the when needs no else branch, and copy replaces
     * just the text.
     */
    private object ReducerImpl : Reducer<SearchStore.State, Result> {
        override fun SearchStore.State.reduce(result: Result): SearchStore.State =
            when (result) {
                is Result.SearchText -> copy(
                    searchText = result.searchText
                )
            }
    }

    private inner class SearchExecutor : BaseExecutor<SearchStore.Intent, Unit, SearchStore.State, Result, SearchStore.Label>(
        coreDispatchers.uiImmediate
    ) {
        /**
         * SimpleBootstrapper(Unit) sends this single Unit action when the store starts. The
         * subscription call runs on the io dispatcher, and each text it reports is published as a
         * SendSearchText label.
         */
        override suspend fun executeAction(action: Unit, getState: () -> SearchStore.State) {
            withContext(coreDispatchers.io) {
                searchManager.listenSearch {
                    publish(SearchStore.Label.SendSearchText(it))
                }
            }
        }

        override suspend fun executeIntent(intent: SearchStore.Intent, getState: () -> SearchStore.State) {
            when (intent) {
                is SearchStore.Intent.OnSearchTextChanged -> {
                    // Skips unchanged text: with state "ab", an intent carrying "ab" does nothing,
                    // while "abc" updates the state and then emits "abc".
                    if (intent.searchText != getState().searchText) {
                        dispatch(Result.SearchText(intent.searchText))
                        searchManager.emit(intent.searchText)
                    }

                }
                // Hiding always clears the state and emits "", even when the text is already
                // empty.
                SearchStore.Intent.OnSearchHided -> {
                    dispatch(Result.SearchText(""))
                    searchManager.emit("")
                }
            }
        }
    }

    private sealed class Result {
        data class SearchText(val searchText: String) : Result()
    }
}
