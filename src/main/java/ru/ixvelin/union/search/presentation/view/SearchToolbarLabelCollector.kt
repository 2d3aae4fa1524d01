package ru.ixvelin.union.search.presentation.view

import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.search.presentation.store.SearchStore

internal class SearchToolbarLabelCollector(
    private val onSearchTextChanged: ((String) -> Unit)
): FlowCollector<SearchStore.Label> {
    /**
     * The store's SearchManager already debounces the text, so each label is passed on at once.
     */
    override suspend fun emit(value: SearchStore.Label) {
        handleLabels(value, onSearchTextChanged)
    }
}
