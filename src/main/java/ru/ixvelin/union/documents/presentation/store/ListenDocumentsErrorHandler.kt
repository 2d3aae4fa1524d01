package ru.ixvelin.union.documents.presentation.store

private class ListenDocumentsErrorHandler(
    private val executor: DocumentStoreFactory.DocumentExecutor,
) {
    /**
     * Passes errors caught in the documents flow to the executor.
     */
    suspend operator fun invoke(e: Throwable) {
        executor.handleError(e)
    }
}
