package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.WriteTagJobDtoV2

class WriteTagJobDbFilteredCollector(
    private val collector: FlowCollector<List<WriteTagJobDtoV2>>
) : FlowCollector<List<WriteTagJobDtoV2>> {

    override suspend fun emit(value: List<WriteTagJobDtoV2>) {
        // Empty lists are dropped; non-empty lists pass through unchanged and in order.
        if (value.isNotEmpty()) {
            collector.emit(value);
        }
    }

}
