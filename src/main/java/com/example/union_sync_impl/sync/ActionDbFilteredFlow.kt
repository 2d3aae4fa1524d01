/*
 * Re-emits the upstream action lists, dropping empty ones.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.openapitools.client.models.ActionDtoV2

internal class ActionDbFilteredFlow(
    private val upstream: Flow<List<ActionDtoV2>>,
) : Flow<List<ActionDtoV2>> {
    /**
     * Each collect runs the upstream afresh through the non-empty filter.
     */
    override suspend fun collect(collector: FlowCollector<List<ActionDtoV2>>) {
        upstream.collect(ActionDbNonEmptyCollector(collector))
    }
}
