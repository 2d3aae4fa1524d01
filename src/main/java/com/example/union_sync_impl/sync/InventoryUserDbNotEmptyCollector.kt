/*
 * Passes each emitted value downstream only if it is a non-empty list, so empty lists are dropped.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

class InventoryUserDbNotEmptyCollector<T>(private val downstream: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as List<*>).isNotEmpty())
            downstream.emit(value)
    }

}
