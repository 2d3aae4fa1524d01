/*
 * Drops empty lists of routine task DTOs and passes every non-empty list on unchanged.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.RoutineTaskDto

internal class RoutineTaskFilteredCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val list = value as List<RoutineTaskDto>
        // Returning early means an empty batch never reaches downstream.
        if (list.isEmpty()) return

        downstream.emit(value)
    }
}
