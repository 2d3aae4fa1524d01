package ru.ixvelin.union.syncAll.presentation.store

import ru.ixvelin.union.syncAll.presentation.store.SyncAllStoreFactory.SyncAllExecutor

internal class ObserveFullImportCount(
    private val factory: SyncAllStoreFactory,
    private val executor: SyncAllExecutor,
) {

    /**
     * Suspends as long as the count flow runs, passing every value to the collector.
     */
    suspend fun run() =
        factory.syncAllInteractor
            .subscribeFullImportCount()
            .collect(FullImportCountCollector(executor))

}
