/*
 * Passes each non-empty list of checklist point DTOs on to the wrapped collector and skips empty
 * ones.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.RoutineTaskChecklistPointDto

internal class RoutineTaskChecklistPointFilteredCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val list = value as List<RoutineTaskChecklistPointDto>
        // Empty batches stop here, so downstream never sees them.
        if (list.isEmpty()) return
        downstream.emit(value)
    }
}
