/*
 * Passes each emitted value to the wrapped collector only if it is a non-empty list, so empty
 * lists never reach downstream.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

internal class InventoryUserDbFilterNotCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A runtime value that is not a List makes this cast throw ClassCastException.
        val list = value as List<*>
        if (list.isNotEmpty()) {
            collector.emit(value)
        }
    }

}
