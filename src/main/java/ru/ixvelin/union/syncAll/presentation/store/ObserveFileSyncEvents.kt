package ru.ixvelin.union.syncAll.presentation.store

import ru.ixvelin.union.syncAll.presentation.store.SyncAllStore.State
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStoreFactory.SyncAllExecutor

internal class ObserveFileSyncEvents(
    private val factory: SyncAllStoreFactory,
    private val executor: SyncAllExecutor,
    private val getState: () -> State,
) {
    /**
     * getState is passed as a function rather than a value, so the collector sees the latest list
     * for each event.
     */
    suspend fun run() {
        factory.syncAllInteractor
            .getFileSyncEventFlow()
            .collect(
                FileSyncEventCollector(executor, factory, getState)
            )
    }
}
