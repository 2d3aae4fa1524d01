/*
 * Fetches quick tasks with the search text, sort and filters fixed at construction, so a sort
 * change can be loaded before store state reflects it.
 */
package ru.ixvelin.union.quickTasks.presentation.store

import ru.ixvelin.union.quickTasks.domain.QuickTaskFilters
import ru.ixvelin.union.quickTasks.domain.QuickTaskSorting
import ru.ixvelin.union.quickTasks.presentation.view.QuickTaskView

internal class ApplySortLoader(
    private val executor: QuickTasksStoreFactory.QuickTasksExecutor,
    private val searchText: String,
    private val sort: QuickTaskSorting,
    private val filters: QuickTaskFilters
) {
    /**
     * The request id passes through unchanged, and the executor's Result is returned as is.
     */
    suspend operator fun invoke(requestId: Long): Result<List<QuickTaskView>> =
        executor.getQuickTasks(searchText, requestId, sort, filters)
}
