/*
 * Maps each list of sync entities from upstream into domain documents and hands the result to the
 * downstream collector, reading accounting-object card settings from the repository for every
 * list.
 */
package ru.ixvelin.union.documents.data

import com.example.union_sync_api.entity.DocumentSyncEntity
import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.documents.data.mapper.toDocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentDomain

internal class DocumentsMapCollector(
    private val downstream: FlowCollector<List<DocumentDomain>>,
    private val repository: DocumentRepositoryImpl,
) : FlowCollector<List<DocumentSyncEntity>> {

    override suspend fun emit(value: List<DocumentSyncEntity>) {
        // Settings are read again on every emission, so each list is mapped with the settings
        // current at that moment.
        val accountingObjectCardSettings = repository
            .accountingObjectCardSettingsRepository
            .getAccountingObjectCardSettings()

        val documentDomainList = value.toDocumentDomain(
            accountingObjectCardSettings
        )

        downstream.emit(
            value = documentDomainList
        )
    }
}
