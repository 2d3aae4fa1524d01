/*
 * Launches seven coroutines into a caller-supplied scope, each running one sync watcher or action
 * built from the same factory and executor. Only the state watcher and file-sync-event observer
 * also receive the state getter.
 */
package ru.ixvelin.union.syncAll.presentation.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStore.State
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStoreFactory.SyncAllExecutor

internal class ExecuteActionLauncher(
    private val factory: SyncAllStoreFactory,
    private val executor: SyncAllExecutor,
    private val getState: () -> State,
) {
    // Starts every watcher directly in the given scope and returns the job of the last one.
    suspend fun launchAll(scope: CoroutineScope): Job {
        // Because getState is a function, the watcher can read the current state on each call
        // rather than a snapshot.
        scope.launch { SyncStateWatcher(factory, executor, getState).run() }
        scope.launch { SyncSubscriptionWatcher(factory, executor).run() }
        scope.launch { SyncProgressWatcher(factory, executor).run() }
        scope.launch { ObserveFullImportCount(factory, executor).run() }
        scope.launch { ObserveImportCount(factory, executor).run() }
        scope.launch { ObserveFileSyncEvents(factory, executor, getState).run() }
        // Cancelling only this job stops instant sync; the other six coroutines run until the
        // scope is cancelled.
        return scope.launch  { StartInstantSync(factory, executor).run() }
    }
}
