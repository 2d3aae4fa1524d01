/*
 * Wraps a flow of routine task DTO lists so that collecting it passes each emission through the
 * filtering collector first.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.RoutineTaskDto

internal class RoutineTaskFilteredFlow(
    private val flow: Flow<List<RoutineTaskDto>>,
) : Flow<List<RoutineTaskDto>> {
    override suspend fun collect(collector: FlowCollector<List<RoutineTaskDto>>) {
        flow.collect(
            RoutineTaskFilteredCollector(collector)
        )
    }
}
