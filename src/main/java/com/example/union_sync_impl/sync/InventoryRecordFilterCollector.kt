package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

class InventoryRecordFilterCollector<T : Any>(
    private val collector: FlowCollector<List<T>>,
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        // Only non-empty lists are forwarded. An empty batch produces no downstream emission.
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}

/** The name that the inventory record upload flow gives this collector. */
internal typealias InventoryRecordDbFilterNotCollector<T> = InventoryRecordFilterCollector<T>
