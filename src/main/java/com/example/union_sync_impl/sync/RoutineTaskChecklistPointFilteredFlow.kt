/*
 * Wraps a flow of checklist point DTO lists. Collecting it sends every emission through the
 * filtering collector, so the caller receives only the non-empty lists.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.RoutineTaskChecklistPointDto

internal class RoutineTaskChecklistPointFilteredFlow(
    private val flow: Flow<List<RoutineTaskChecklistPointDto>>,
) : Flow<List<RoutineTaskChecklistPointDto>> {
    override suspend fun collect(collector: FlowCollector<List<RoutineTaskChecklistPointDto>>) {
        // A new filtering collector is made for each collect call, so the wrapper keeps no state
        // between collections.
        flow.collect(
            RoutineTaskChecklistPointFilteredCollector(collector)
        )
    }
}
