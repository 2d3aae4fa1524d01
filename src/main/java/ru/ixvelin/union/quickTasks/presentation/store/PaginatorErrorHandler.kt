/*
 * Passes a paginator failure to the executor only while the version this handler was built with
 * still matches the executor's pagination version.
 */
package ru.ixvelin.union.quickTasks.presentation.store

internal class PaginatorErrorHandler(
    private val version: Int,
    private val executor: QuickTasksStoreFactory.QuickTasksExecutor
) {
    suspend operator fun invoke(e: Throwable) {
        // Errors from an outdated paginator are ignored
        if (version == executor.paginationVersion) {
            executor.handleError(e)
        }
    }
}
