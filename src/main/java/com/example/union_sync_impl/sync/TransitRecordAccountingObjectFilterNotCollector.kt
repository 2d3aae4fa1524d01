/*
 * The same empty-batch filter as TransitDbFilterNotCollector, used here for transit
 * accounting-object record batches.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector

// Passes only non-empty batches downstream.
class TransitRecordAccountingObjectFilterNotCollector<T>(
    private val downstream: FlowCollector<List<T>>,
): FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        // Non-empty lists are forwarded unchanged.
        if (value.isNotEmpty()) downstream.emit(value)
    }
}
