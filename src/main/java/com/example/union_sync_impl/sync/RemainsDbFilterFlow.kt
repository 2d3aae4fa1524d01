/*
 * Wraps a flow of RemainsDtoV2 lists so collectors never receive an empty list.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow

import org.openapitools.client.models.RemainsDtoV2

class RemainsDbFilterFlow(private val upstream: Flow<List<RemainsDtoV2>>) : Flow<List<RemainsDtoV2>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<RemainsDtoV2>>) {
        // Each collect wraps the downstream collector anew, so nothing is shared between
        // collections.
        upstream.collect(RemainsDbFilterCollector(collector = collector))
    }
}
