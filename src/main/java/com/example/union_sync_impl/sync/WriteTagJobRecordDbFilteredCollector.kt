/*
 * Decorates a downstream collector so that only non-empty record batches reach it.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.WriteTagJobRecordDtoV2

class WriteTagJobRecordDbFilteredCollector(
    private val collector: FlowCollector<List<WriteTagJobRecordDtoV2>>
) : FlowCollector<List<WriteTagJobRecordDtoV2>> {

    override suspend fun emit(value: List<WriteTagJobRecordDtoV2>) {
        // An empty list is dropped here, so downstream never receives it.
        if (value.isNotEmpty()) {
            collector.emit(value);
        }
    }

}
