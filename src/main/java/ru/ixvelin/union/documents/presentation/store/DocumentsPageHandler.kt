package ru.ixvelin.union.documents.presentation.store

import ru.ixvelin.union.documents.presentation.view.DocumentView

private class DocumentsPageHandler(
    private val executor: DocumentStoreFactory.DocumentExecutor,
) {
    /**
     * Unlike DocumentsCollector, dispatches documents without touching the loading flag.
     */
    suspend operator fun invoke(documents: List<DocumentView>) =
        executor.dispatch(DocumentStoreFactory.Result.Documents(documents))
}
