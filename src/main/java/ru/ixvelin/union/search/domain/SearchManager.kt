/*
 * Turns search text passed to emit into debounced query callbacks on the main thread. emit stores
 * each query in a shared state flow on the core IO dispatcher. listenSearch collects that flow,
 * waits SEARCH_DELAY after the latest change, and drops the FirstEmit placeholder and consecutive
 * equal events before handing the text to the callback.
 */
package ru.ixvelin.union.search.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

class SearchManager(private val coreDispatchers: CoreDispatchers) {
    private val searchQuery: MutableStateFlow<SearchEvent> =
        MutableStateFlow(SearchEvent.FirstEmit)

    suspend fun listenSearch(
        onSearchChanged: suspend (query: String) -> Unit,
    ) {
        // FirstEmit gets a zero delay and is then filtered out. Queries wait 300 ms, so "a" then
        // "ab" within that window yields only "ab".
        searchQuery
            .debounce { event -> if (event == SearchEvent.FirstEmit) 0 else SEARCH_DELAY }
            .filter { event -> event != SearchEvent.FirstEmit }
            .map { event ->
                when (event) {
                    SearchEvent.FirstEmit -> event
                    is SearchEvent.OnSearchChanged -> SearchEvent.OnSearchChanged(event.value)
                }
            }
            .distinctUntilChanged()
            .transformLatest { emitAll(flow { emit(it) }) }
            .flowOn(Dispatchers.IO)
            .collect { withContext(Dispatchers.Main) { onSearchChanged((it as? SearchEvent.OnSearchChanged)?.value.orEmpty()) } }
    }

    suspend fun emit(query: String) {
        withContext(coreDispatchers.io) {
            searchQuery.emit(SearchEvent.OnSearchChanged(query))
        }
    }

    companion object {
        /**
         * Debounce window in milliseconds.
         */
        private const val SEARCH_DELAY = 300L
    }
}
