/*
 * Starts the executor's status count load and suspends until that call returns.
 */
package ru.ixvelin.union.quickTasks.presentation.store

import kotlinx.coroutines.CoroutineScope

internal class StatusCountsLoader(private val executor: QuickTasksStoreFactory.QuickTasksExecutor) {
    suspend operator fun invoke(scope: CoroutineScope) {
        executor.loadStatusCounts()
    }
}
