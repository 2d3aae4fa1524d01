/*
 * Forwards only non-empty lists to the downstream collector; every value must be a List, or the
 * cast throws.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

internal class ActionDbNonEmptyCollector<T>(private val downstream: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val actions = value as List<*>
        if (actions.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
