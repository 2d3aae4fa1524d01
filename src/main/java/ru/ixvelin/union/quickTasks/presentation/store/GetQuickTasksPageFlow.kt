package ru.ixvelin.union.quickTasks.presentation.store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import ru.ixvelin.union.quickTasks.presentation.view.QuickTaskView
import ru.ixvelin.union.quickTasks.presentation.view.QuickTasksPageView

/**
 * Bound to the pagination version captured at creation. A page from an older run still yields its
 * items but reports no total.
 */
internal class GetQuickTasksPageFlow(
    private val version: Int,
    private val executor: QuickTasksStoreFactory.QuickTasksExecutor,
) {
    suspend operator fun invoke(view: QuickTasksPageView): Flow<QuickTaskView> {
        // Only report the total for a page that belongs to the current pagination run
        if (version == executor.paginationVersion) {
            executor.dispatch(QuickTasksStoreFactory.Result.PageTotalCount(view.total))
        }
        return view.items.asFlow()
    }
}
