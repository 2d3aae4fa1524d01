package ru.ixvelin.union.syncAll.presentation.store

import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStoreFactory.Result
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStoreFactory.SyncAllExecutor

internal class ImportCountCollector(
    private val executor: SyncAllExecutor
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        // Each count is dispatched unchanged, so the state holds whatever value was emitted last.
        executor.dispatch(Result.SyncedCountImport(value))
    }
}
