/*
 * Drops empty lists and passes each non-empty list on to the wrapped collector.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

internal class InventoryNomenclatureRecordFilterCollector<T : Any>(
    private val collector: FlowCollector<List<T>>,
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        // An empty batch is skipped, and lists keep their order.
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
