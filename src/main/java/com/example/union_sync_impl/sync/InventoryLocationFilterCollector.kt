package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

internal class InventoryLocationFilterCollector<T : Any>(
    private val collector: FlowCollector<List<T>>,
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        // Empty lists are swallowed here. Non-empty lists are forwarded as they are.
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
