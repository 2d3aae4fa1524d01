/*
 * A cold flow that maps every list emitted upstream to sync entities by routing it through
 * TransitSyncMappingCollector.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.TransitSyncEntity
import com.example.union_sync_impl.entity.FullTransit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TransitSyncMappingFlow(
    private val upstream: Flow<List<FullTransit>>,
) : Flow<List<TransitSyncEntity>> {
    override suspend fun collect(collector: FlowCollector<List<TransitSyncEntity>>) {
        // Each collect starts a new upstream collection, so the mapping runs per collector and per
        // emission.
        upstream.collect(
            TransitSyncMappingCollector(collector)
        )
    }
}
