/*
 * Forwards each value to the downstream collector after casting it to a list of FullTransit and
 * mapping every element to TransitSyncEntity.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.TransitSyncEntity
import com.example.union_sync_impl.data.mapper.toTransitSyncEntity
import com.example.union_sync_impl.entity.FullTransit
import kotlinx.coroutines.flow.FlowCollector

internal class TransitSyncMappingCollector<T>(
    private val downstream: FlowCollector<List<TransitSyncEntity>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as List<FullTransit>).map {
                it.toTransitSyncEntity()
            }
        )
    }
}
