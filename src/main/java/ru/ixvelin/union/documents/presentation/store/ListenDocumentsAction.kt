package ru.ixvelin.union.documents.presentation.store

import kotlinx.coroutines.flow.catch

import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.manual.ParamDomain

private class ListenDocumentsAction(
    private val executor: DocumentStoreFactory.DocumentExecutor,
    private val factory: DocumentStoreFactory,
    private val searchText: String,
    private val params: List<ParamDomain>,
    private val typeDomain: DocumentTypeDomain,
    private val offset: Long,
) {
    suspend operator fun invoke() {
        // Loading shows before the request; DocumentsCollector clears it on each emitted list.
        executor.dispatch(DocumentStoreFactory.Result.IsListLoading(true))

        // Requests at most 10 documents from offset. The catch emits nothing, so on failure
        // IsListLoading(false) is not dispatched here.
        return factory.documentInteractor.getDocuments(
            searchText = searchText,
            params = params,
            type = typeDomain,
            offset = offset,
            limit = 10L,
            needConfirmation = factory.arguments.needConfirmation,
            documentStatusId = factory.arguments.documentStatusId,
        )
            .catch { e -> ListenDocumentsErrorHandler(executor)(e) }
            .collect(DocumentsCollector(executor))
    }
}
