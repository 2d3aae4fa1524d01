/*
 * Wraps a Boolean flow so that its collector sees only the true values that may request another
 * page.
 */
package ru.ixvelin.union.design.feature.repairRequestList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class LoadNextFilterFlow(
    private val source: Flow<Boolean>,
    private val isLoading: Boolean,
    private val isListEndReached: Boolean,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Both flags are fixed when the flow is built, so later state changes are not seen.
        source.collect(LoadNextFilterCollector(collector, isLoading, isListEndReached))
    }
}
