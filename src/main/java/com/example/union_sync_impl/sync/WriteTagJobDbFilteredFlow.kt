package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.WriteTagJobDtoV2

class WriteTagJobDbFilteredFlow(
    private val flow: Flow<List<WriteTagJobDtoV2>>
) : Flow<List<WriteTagJobDtoV2>> {
    override suspend fun collect(collector: FlowCollector<List<WriteTagJobDtoV2>>) {
        // Each collect call wraps its own collector, so downstream never receives an empty list.
        flow.collect(WriteTagJobDbFilteredCollector(collector));
    }
}
