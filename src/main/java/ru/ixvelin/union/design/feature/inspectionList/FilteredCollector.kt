package ru.ixvelin.union.design.feature.inspectionList

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that filters the [collector] emissions:
 * it sends emissions to the [collector] only when no loads are in progress and the end of
 * list is not reached.
 */
internal class FilteredCollector(
    private val collector: FlowCollector<Boolean>,
    private val isLoading: Boolean,
    private val isListEndReached: Boolean,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Passes only true values, and none while loading or at list end; both flags are fixed at
        // construction.
        if (value && !isLoading && !isListEndReached) {
            collector.emit(value)
        }
    }
}
