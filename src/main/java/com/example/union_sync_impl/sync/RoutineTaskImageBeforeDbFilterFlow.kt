/*
 * Wraps a source flow so every collection goes through the collector that drops empty lists.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.UnionFileDto

class RoutineTaskImageBeforeDbFilterFlow(
    private val source: Flow<List<UnionFileDto>>
): Flow<List<UnionFileDto>> {
    override suspend fun collect(collector: FlowCollector<List<UnionFileDto>>) {
        // Each collect call collects the source again with a fresh wrapping collector.
        source.collect(RoutineTaskImageBeforeDbFilterCollector(collector))
    }
}
