/*
 * Wraps a flow of transit accounting-object record batches so that empty batches are skipped. Each
 * collect call collects the source again through the filtering collector.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.TransitAccountingObjectRecordDtoV2

class TransitRecordAccountingObjectFilterNotFlow(
    private val source: Flow<List<TransitAccountingObjectRecordDtoV2>>,
): Flow<List<TransitAccountingObjectRecordDtoV2>> {
    override suspend fun collect(collector: FlowCollector<List<TransitAccountingObjectRecordDtoV2>>) {
        // Non-empty batches keep their order and content.
        source.collect(TransitRecordAccountingObjectFilterNotCollector(collector))
    }
}
