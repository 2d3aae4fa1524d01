/*
 * Wraps a flow of quick task DTO lists so that collectors skip empty lists: collect sends upstream
 * values through QuickTaskDbNotEmptyCollector before they reach the caller's collector.
 */
package com.example.union_sync_impl.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.QuickTaskDtoV2

class QuickTaskDbNotEmptyFlow(private val upstream: Flow<List<QuickTaskDtoV2>>) : Flow<List<QuickTaskDtoV2>> {
    override suspend fun collect(collector: FlowCollector<List<QuickTaskDtoV2>>) {
        upstream.collect(
            QuickTaskDbNotEmptyCollector(collector)
        )
    }
}
