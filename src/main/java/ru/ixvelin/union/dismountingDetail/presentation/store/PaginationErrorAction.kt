package ru.ixvelin.union.dismountingDetail.presentation.store

import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStoreFactory.DocumentCreateExecutor

internal class PaginationErrorAction(
    private val executor: DocumentCreateExecutor
) {
    /**
     * Pagination failures share the executor's common error handling.
     */
    suspend operator fun invoke(throwable: Throwable) {
        executor.handleError(throwable)
    }
}
