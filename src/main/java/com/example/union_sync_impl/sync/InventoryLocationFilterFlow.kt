package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.InventoryLocationDtoV2

internal class InventoryLocationFilterFlow(
    private val upstream: Flow<List<InventoryLocationDtoV2>>
) : Flow<List<InventoryLocationDtoV2>> {
    override suspend fun collect(collector: FlowCollector<List<InventoryLocationDtoV2>>) {
        // Each collection wraps the downstream collector, so empty batches from upstream are
        // dropped and non-empty lists pass through unchanged.
        upstream.collect(InventoryLocationFilterCollector(collector))
    }
}
