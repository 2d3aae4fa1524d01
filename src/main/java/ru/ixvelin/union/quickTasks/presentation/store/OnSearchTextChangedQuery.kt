/*
 * Freezes search text, sort and filters at construction, so each call fetches quick tasks with
 * those values and only a caller-supplied limit varies.
 */
package ru.ixvelin.union.quickTasks.presentation.store

import ru.ixvelin.union.quickTasks.domain.QuickTaskFilters
import ru.ixvelin.union.quickTasks.domain.QuickTaskSorting
import ru.ixvelin.union.quickTasks.presentation.view.QuickTaskView

internal class OnSearchTextChangedQuery(
    private val executor: QuickTasksStoreFactory.QuickTasksExecutor,
    private val searchText: String,
    private val sort: QuickTaskSorting,
    private val filters: QuickTaskFilters,
) {
    /**
     * Returns the executor's Result as is; failures are not handled here.
     */
    suspend operator fun invoke(limit: Long): Result<List<QuickTaskView>> =
        executor.getQuickTasks(
            searchText,
            limit,
            sort,
            filters,
        )
}
