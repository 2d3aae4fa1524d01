package ru.ixvelin.union.documentCreate.presentation.store

import ru.ixvelin.union.documents.domain.entity.DocumentStatus

internal class ConductDocumentAction(
    private val factory: DocumentCreateStoreFactory,
    private val executor: DocumentCreateStoreFactory.DocumentCreateExecutor,
    private val state: DocumentCreateStore.State,
    private val documentStatus: DocumentStatus
) {
    suspend operator fun invoke() {
        // The document is saved before accounting objects are changed, so if saving throws, the
        // objects are left as they were and no state is dispatched. A new document is conducted
        // under the id that the save gave it.
        val id = factory.documentCreateInteractor.createOrUpdateDocumentForConduct(
            document = executor.getDocumentWithSwitchers(state),
            accountingObjectsList = state.accountingObjects,
            params = state.params,
            documentStatus = documentStatus
        )
        factory.documentAccountingObjectManager.changeAccountingObjectsAfterConduct(
            accountingObjects = state.accountingObjects,
            document = executor.getDocumentWithSwitchers(state).copy(id = id),
            params = state.params
        )
        // The status enum and its name string are both set, so the two fields stay in agreement.
        executor.dispatch(
            DocumentCreateStoreFactory.Result.Document(
                state.document.copy(id = id, documentStatus = documentStatus, documentStatusId = documentStatus.name)
            )
        )
        // Editing is disabled only after both suspend calls above have completed.
        executor.dispatch(DocumentCreateStoreFactory.Result.IsDocumentChangeEnabled(false))
    }
}
