/*
 * Wraps an upstream flow of InventoryRecordDtoV2 lists. Every value the upstream emits passes
 * through InventoryRecordDbFilterNotCollector before it reaches the caller's collector.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.InventoryRecordDtoV2

internal class InventoryRecordDbFilterNot(
    private val flow: Flow<List<InventoryRecordDtoV2>>
) : Flow<List<InventoryRecordDtoV2>> {
    override suspend fun collect(collector: FlowCollector<List<InventoryRecordDtoV2>>) {
        // The wrapper holds no state of its own, so each collect call starts a fresh collection of
        // the upstream flow.
        flow.collect(InventoryRecordDbFilterNotCollector(collector))
    }
}
