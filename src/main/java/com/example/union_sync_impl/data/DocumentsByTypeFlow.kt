/*
 * Turns each value from sourceFlow into a list of document entities: the value is cast to a list
 * of DocumentHeadSyncDto, mapped by api with the fixed isOnlineMode, and emitted downstream.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.DocumentSyncEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentsByTypeFlow(private val sourceFlow: Flow<*>, private val api: DocumentSyncApiImpl, private val isOnlineMode: Boolean) :
    Flow<List<DocumentSyncEntity>> {
    override suspend fun collect(collector: FlowCollector<List<DocumentSyncEntity>>) {
        sourceFlow.collect { value ->
            collector.emit(api.mapDocumentListToEntity(value as List<DocumentHeadSyncDto>, isOnlineMode))
        }
    }
}
