/*
 * Sits between a flow of file lists and its downstream collector, holding back empty batches.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.UnionFileDto

class RoutineTaskImageBeforeDbFilterCollector(
    private val collector: FlowCollector<List<UnionFileDto>>
): FlowCollector<List<UnionFileDto>> {
    override suspend fun emit(value: List<UnionFileDto>) {
        // Empty lists are dropped silently, and non-empty ones pass on unchanged.
        if (value.isNotEmpty()) collector.emit(value)
    }
}
