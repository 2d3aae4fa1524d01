/*
 * Passes on only non-empty lists; empty ones are swallowed and any non-List value fails the cast.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

internal class BlindInventoryDbNonEmptyCollector<T>(private val downstream: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val blindInventories = value as List<*>
        if (blindInventories.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
