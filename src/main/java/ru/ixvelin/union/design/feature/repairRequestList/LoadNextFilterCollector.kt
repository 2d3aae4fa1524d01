package ru.ixvelin.union.design.feature.repairRequestList

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flags are fixed at construction, so a change in loading or end state needs a new collector.
 */
internal class LoadNextFilterCollector(
    private val collector: FlowCollector<Boolean>,
    private val isLoading: Boolean,
    private val isListEndReached: Boolean,
) : FlowCollector<Boolean> {
    // Passes the value on only when the next page may be requested.
    override suspend fun emit(value: Boolean) {
        if (value && !isLoading && !isListEndReached) collector.emit(value)
    }
}
