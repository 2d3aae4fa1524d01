/*
 * Debounces typed query text: emitted text reaches listeners only after 300 ms without newer
 * input, with repeats dropped.
 */
package ru.ixvelin.union.search.domain

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class TextFieldManager {

    companion object {
        private const val SEARCH_DELAY = 300L
    }

    /**
     * No replay or buffer: text emitted with no listener is lost.
     */
    private val textFieldQuery = MutableSharedFlow<String>()


        @OptIn(FlowPreview::class)
    suspend fun listenSearch(): Flow<String> {
        // Typing a, ab, abc within 300 ms yields only abc.
        return textFieldQuery
            .debounce(SEARCH_DELAY)
            .distinctUntilChanged()
            .transformLatest { query -> emitAll(flow { emit(query) }) }

    }
    suspend fun emit(query: String) = textFieldQuery.emit(query)
}
