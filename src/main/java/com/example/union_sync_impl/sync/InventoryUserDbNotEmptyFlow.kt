/*
 * Wraps a flow of inventory user DTO lists so that collectors skip empty lists: collect sends
 * upstream values through InventoryUserDbNotEmptyCollector before they reach the caller's
 * collector.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.InventoryUserDto

class InventoryUserDbNotEmptyFlow(private val upstream: Flow<List<InventoryUserDto>>) :
    Flow<List<InventoryUserDto>> {
    override suspend fun collect(collector: FlowCollector<List<InventoryUserDto>>) {
        upstream.collect(
            InventoryUserDbNotEmptyCollector(collector)
        )
    }
}
