/*
 * Reloads quick tasks with the search text, applied sort and filters taken from store state at the
 * moment of invocation.
 */
package ru.ixvelin.union.quickTasks.presentation.store

import ru.ixvelin.union.quickTasks.presentation.view.QuickTaskView

internal class IntentReloader(
    private val executor: QuickTasksStoreFactory.QuickTasksExecutor,
    private val getState: () -> QuickTasksStore.State
) {
    /**
     * No values are cached here, so every reload picks up the latest state.
     */
    suspend operator fun invoke(requestId: Long): Result<List<QuickTaskView>> =
        executor.getQuickTasks(
            getState().searchText,
            requestId,
            getState().appliedSort,
            getState().filters
        )
}
