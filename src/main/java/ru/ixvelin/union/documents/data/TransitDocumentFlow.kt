/*
 * Turns a stream of transit sync entity lists into a stream of domain document lists by wrapping
 * the downstream collector.
 */
package ru.ixvelin.union.documents.data

import com.example.union_sync_api.entity.TransitSyncEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.documents.domain.entity.DocumentDomain

class TransitDocumentFlow(
    private val upstream: Flow<List<TransitSyncEntity>>,
    private val repository: DocumentRepositoryImpl,
): Flow<List<DocumentDomain>> {
    override suspend fun collect(collector: FlowCollector<List<DocumentDomain>>) {
        // Nothing is mapped until this flow is collected, and then each upstream emission is
        // mapped once.
        upstream.collect(TransitDocumentFlowCollector(collector, repository))
    }
}
