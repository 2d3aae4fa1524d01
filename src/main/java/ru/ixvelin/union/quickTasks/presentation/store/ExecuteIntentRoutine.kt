/*
 * Starts a new load for an intent: launches a side job, resets the executor, then asks its
 * paginator for the next page.
 */
package ru.ixvelin.union.quickTasks.presentation.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExecuteIntentRoutine(
    private val executor: QuickTasksStoreFactory.QuickTasksExecutor,
    private val getState: () -> QuickTasksStore.State,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // launch does not wait, so this job may run alongside the reset and load below.
        scope.launch { executeIntentLaunched(executor) }
        executor.reset()
        executor.paginator.onLoadNext(executeIntentLoad(executor, getState))
    }
}
