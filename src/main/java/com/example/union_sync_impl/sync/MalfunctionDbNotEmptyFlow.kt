/*
 * Wraps a flow of malfunction DTO lists so that collectors skip empty lists: collect sends
 * upstream values through MalfunctionDbNotEmptyCollector before they reach the caller's collector.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.MalfunctionDtoV2

class MalfunctionDbNotEmptyFlow(private val upstream: Flow<List<MalfunctionDtoV2>>) :
    Flow<List<MalfunctionDtoV2>> {
    override suspend fun collect(collector: FlowCollector<List<MalfunctionDtoV2>>) {
        upstream.collect(
            MalfunctionDbNotEmptyCollector(collector)
        )
    }
}
