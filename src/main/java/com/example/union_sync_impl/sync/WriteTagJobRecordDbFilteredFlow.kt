/*
 * Wraps an upstream flow of record batches so that collectors receive only non-empty batches.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.WriteTagJobRecordDtoV2

class WriteTagJobRecordDbFilteredFlow(
    private val flow: Flow<List<WriteTagJobRecordDtoV2>>
) : Flow<List<WriteTagJobRecordDtoV2>> {
    override suspend fun collect(collector: FlowCollector<List<WriteTagJobRecordDtoV2>>) {
        // Each collection runs the upstream flow through a fresh filtering wrapper.
        flow.collect(WriteTagJobRecordDbFilteredCollector(collector));
    }
}
