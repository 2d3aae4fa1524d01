/*
 * Forwards a value to the wrapped collector only when it is a non-empty list, so empty pages are
 * silently skipped.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

internal class InventoryUnknownNomenclatureRecordDbFilterNotCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T must be a List at runtime, or this cast throws ClassCastException.
        val list = value as List<*>
        if (list.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
