/*
 * Dispatches a received page of quick tasks to the executor only when this handler's version still
 * matches its pagination version.
 */
package ru.ixvelin.union.quickTasks.presentation.store

import ru.ixvelin.union.quickTasks.presentation.view.QuickTaskView

internal class PaginatorSuccessHandler(
    private val version: Int,
    private val executor: QuickTasksStoreFactory.QuickTasksExecutor
) {
    suspend operator fun invoke(list: List<QuickTaskView>) {
        // Pages from an outdated paginator are ignored
        if (version == executor.paginationVersion) {
            executor.dispatch(QuickTasksStoreFactory.Result.QuickTasks(list))
        }
    }
}
