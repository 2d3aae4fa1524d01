/*
 * Maps each emitted list of transit entities to domain documents and forwards the whole list
 * downstream in a single emit, reading card settings from the repository while mapping.
 */
package ru.ixvelin.union.documents.data

import com.example.union_sync_api.entity.TransitSyncEntity
import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.documents.data.mapper.toDocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentDomain

class TransitDocumentFlowCollector(
    private val downstream: FlowCollector<List<DocumentDomain>>,
    private val repository: DocumentRepositoryImpl,
): FlowCollector<List<TransitSyncEntity>> {
    /**
     * An empty upstream list still produces one emit of an empty list downstream.
     */
    override suspend fun emit(value: List<TransitSyncEntity>) {
        // Card settings are requested anew for every entity
        downstream.emit(value.map { it.toDocumentDomain(
            cardSettings = repository.accountingObjectCardSettingsRepository.getAccountingObjectCardSettings()
        ) })
    }
}
