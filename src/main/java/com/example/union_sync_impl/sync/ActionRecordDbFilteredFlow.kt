/*
 * Re-emits the upstream action record lists, skipping empty ones, so downstream never sees an
 * empty page.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.openapitools.client.models.ActionRecordDtoV2

internal class ActionRecordDbFilteredFlow(
    private val upstream: Flow<List<ActionRecordDtoV2>>,
) : Flow<List<ActionRecordDtoV2>> {
    /**
     * Each collect re-runs the upstream in the caller's coroutine.
     */
    override suspend fun collect(collector: FlowCollector<List<ActionRecordDtoV2>>) {
        upstream.collect(ActionRecordDbNonEmptyCollector(collector))
    }
}
