/*
 * Presents an upstream flow of sync-entity lists as a flow of domain document lists; no work
 * starts until collect is called.
 */
package ru.ixvelin.union.documents.data

import com.example.union_sync_api.entity.DocumentSyncEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.documents.domain.entity.DocumentDomain

internal class DocumentsMapFlow(
    private val upstream: Flow<List<DocumentSyncEntity>>,
    private val repository: DocumentRepositoryImpl,
) : Flow<List<DocumentDomain>> {
    override suspend fun collect(collector: FlowCollector<List<DocumentDomain>>) {
        // Each collection wraps the caller's collector in a new DocumentsMapCollector, so mapping
        // runs inline as upstream emits.
        upstream.collect(
            collector = DocumentsMapCollector(
                downstream = collector,
                repository = repository
            )
        )
    }
}
