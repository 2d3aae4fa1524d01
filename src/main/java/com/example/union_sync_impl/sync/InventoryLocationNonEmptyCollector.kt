/*
 * Forwards values to the wrapped collector only when they are non-empty lists.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

/** 仅当列表非空时向下游发射 */
class InventoryLocationNonEmptyCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be a List, or this cast throws ClassCastException.
        if ((value as List<*>).isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
