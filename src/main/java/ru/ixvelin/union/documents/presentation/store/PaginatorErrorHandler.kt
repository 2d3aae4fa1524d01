package ru.ixvelin.union.documents.presentation.store

private class PaginatorErrorHandler(
    private val executor: DocumentStoreFactory.DocumentExecutor,
) {
    /**
     * Paging errors go to the same executor handling as list errors.
     */
    suspend operator fun invoke(e: Throwable) {
        executor.handleError(e)
    }
}
