package ru.ixvelin.union.design.feature.inspectionList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that filters the [source] emissions:
 * it sends emissions to the collector only when no loads are in progress and the end of
 * list is not reached.
 */
internal class FilteredFlow(
    private val source: Flow<Boolean>,
    private val isLoading: Boolean,
    private val isListEndReached: Boolean,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new filter wraps each collector, but it uses the isLoading and isListEndReached values
        // this flow was built with.
        source.collect(FilteredCollector(collector, isLoading, isListEndReached))
    }
}
