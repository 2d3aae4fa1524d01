package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

// Forwards only non-empty lists to the downstream collector.
internal class BlindInventoryUnknownRecordDbNonEmptyCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T must be a List at runtime; any other value, including null, makes the cast throw.
        if ((value as List<*>).isNotEmpty()) downstream.emit(value)
    }
}
