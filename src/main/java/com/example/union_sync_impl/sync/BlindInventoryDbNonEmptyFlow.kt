package com.example.union_sync_impl.sync

import org.openapitools.client.models.BlindInventoryDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the non-empty lists of the source flow.
internal class BlindInventoryDbNonEmptyFlow(
    private val source: Flow<List<BlindInventoryDto>>
) : Flow<List<BlindInventoryDto>> {
    /**
     * Each collect starts a new collection of the source, so nothing is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<List<BlindInventoryDto>>) {
        source.collect(BlindInventoryDbNonEmptyCollector(collector))
    }
}
