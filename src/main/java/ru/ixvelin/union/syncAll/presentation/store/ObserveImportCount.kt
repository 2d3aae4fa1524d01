package ru.ixvelin.union.syncAll.presentation.store

import ru.ixvelin.union.syncAll.presentation.store.SyncAllStoreFactory.SyncAllExecutor

internal class ObserveImportCount(
    private val factory: SyncAllStoreFactory,
    private val executor: SyncAllExecutor,
) {

    /**
     * Suspends until the import-count flow completes, so it needs its own coroutine.
     */
    suspend fun run() = factory.syncAllInteractor
        .subscribeImportCount()
        .collect(ImportCountCollector(executor))

}
