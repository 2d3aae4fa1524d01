/*
 * Wraps another flow of inventory lists and re-emits its lists in the same order, dropping every
 * empty list so collectors only receive batches with at least one item.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.InventoryDtoV2

/** 库存列表非空过滤 Flow */
class InventoryFilteredFlow(
    private val source: Flow<List<InventoryDtoV2>>
) : Flow<List<InventoryDtoV2>> {
    override suspend fun collect(collector: FlowCollector<List<InventoryDtoV2>>) {
        // Each collect call starts a fresh collection of the source, and nothing is buffered
        // between lists.
        source.collect { list ->
            if (list.isNotEmpty()) {
                collector.emit(list)
            }
        }
    }
}
