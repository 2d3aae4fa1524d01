package ru.ixvelin.union.syncAll.presentation.store

import ru.ixvelin.union.syncAll.presentation.store.SyncAllStoreFactory.SyncAllExecutor

internal class StartInstantSync(
    private val factory: SyncAllStoreFactory,
    private val executor: SyncAllExecutor,
) {

    suspend fun run() {
        // Does nothing unless the arguments request an instant sync.
        if (factory.arguments.isInstantSync()) executor.startService()
    }

}
