/*
 * Forwards a value downstream only if it is a non-empty list; a non-List value fails the cast.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

internal class ActionRecordDbNonEmptyCollector<T>(private val downstream: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val records = value as List<*>
        if (records.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
