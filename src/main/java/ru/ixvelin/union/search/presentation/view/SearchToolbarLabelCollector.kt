package ru.ixvelin.union.search.presentation.view

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.search.presentation.store.SearchStore

internal class SearchToolbarLabelCollector(
    private val onSearchTextChanged: ((String) -> Unit)
): FlowCollector<SearchStore.Label> {
    /**
     * emit runs one at a time, so a burst of N labels takes about N × 1.5 s to deliver.
     */
    override suspend fun emit(value: SearchStore.Label) {
        // Each label is passed on only after a fixed pause
        delay(1500)
        handleLabels(value, onSearchTextChanged)
    }
}
