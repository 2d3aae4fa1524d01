/*
 * Passes a pagination failure to the executor's shared handleError path.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

internal suspend fun QuickTaskDetailStoreFactory.DocumentCreateExecutor.paginationError(e: Throwable) {
    handleError(e)
}
