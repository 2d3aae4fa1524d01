/*
 * Fetches quick tasks using the search text, applied sort and filters read from store state each
 * time it is invoked.
 */
package ru.ixvelin.union.quickTasks.presentation.store

import ru.ixvelin.union.quickTasks.presentation.view.QuickTaskView

internal class IntentLoader(
    private val executor: QuickTasksStoreFactory.QuickTasksExecutor,
    private val getState: () -> QuickTasksStore.State
) {
    /**
     * Each getState call reads state when the arguments are evaluated, just before the request.
     */
    suspend operator fun invoke(requestId: Long): Result<List<QuickTaskView>> =
        executor.getQuickTasks(
            getState().searchText,
            requestId,
            getState().appliedSort,
            getState().filters
        )
}
