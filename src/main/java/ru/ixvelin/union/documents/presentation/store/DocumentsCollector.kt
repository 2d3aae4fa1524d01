package ru.ixvelin.union.documents.presentation.store

import kotlinx.coroutines.flow.FlowCollector

import ru.ixvelin.union.documents.presentation.view.DocumentView

private class DocumentsCollector(
    private val executor: DocumentStoreFactory.DocumentExecutor,
) : FlowCollector<List<DocumentView>> {
    override suspend fun emit(value: List<DocumentView>) {
        executor.dispatch(DocumentStoreFactory.Result.Documents(value))
        // Clears the loading flag only after each list is dispatched, on every emission.
        executor.dispatch(DocumentStoreFactory.Result.IsListLoading(false))
    }
}
