/*
 * Wraps a cold flow of record DTO lists, so each collect call collects the source again and
 * forwards its lists in their original order.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.BlindInventoryRecordDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the non-empty lists of the source flow.
internal class BlindInventoryRecordDbNonEmptyFlow(
    private val source: Flow<List<BlindInventoryRecordDto>>
) : Flow<List<BlindInventoryRecordDto>> {
    override suspend fun collect(collector: FlowCollector<List<BlindInventoryRecordDto>>) {
        // Emitting inside the source's collector keeps the same coroutine context, and an empty
        // list is skipped without ending collection.
        source.collect { list ->
            if (list.isNotEmpty()) collector.emit(list)
        }
    }
}
