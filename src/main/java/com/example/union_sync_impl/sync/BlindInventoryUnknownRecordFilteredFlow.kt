package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.BlindInventoryUnknownRecordDto

/**
 * 盲盘未知记录列表非空过滤.
 */
class BlindInventoryUnknownRecordFilteredFlow(
    private val source: Flow<List<BlindInventoryUnknownRecordDto>>
) : Flow<List<BlindInventoryUnknownRecordDto>> {
    override suspend fun collect(collector: FlowCollector<List<BlindInventoryUnknownRecordDto>>) {
        // Each collect starts a new collection of source; empty lists are dropped, so downstream
        // only receives batches that contain records.
        source.collect { list ->
            if (list.isNotEmpty()) {
                collector.emit(list)
            }
        }
    }
}
