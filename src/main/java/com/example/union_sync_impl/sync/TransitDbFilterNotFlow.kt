/*
 * Wraps a flow of transit DTO batches so that its collectors never receive an empty batch.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.TransitCrudDtoV2

class TransitDbFilterNotFlow(
    private val source: Flow<List<TransitCrudDtoV2>>,
): Flow<List<TransitCrudDtoV2>> {
    override suspend fun collect(collector: FlowCollector<List<TransitCrudDtoV2>>) {
        // Filtering is applied lazily, on each collect call.
        source.collect(TransitDbFilterNotCollector(collector))
    }
}
