package ru.ixvelin.union.syncAll.presentation.store

import ru.ixvelin.union.syncAll.presentation.store.SyncAllStore.State
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStoreFactory.Result
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStoreFactory.SyncAllExecutor

internal class FinishSyncAction(
    private val executor: SyncAllExecutor,
    private val isSyncFinished: Boolean,
    private val factory: SyncAllStoreFactory,
    private val getState: () -> State,
) {
    suspend fun run() {
        // The finished flag is dispatched first, before the success flag and the last sync date.
        executor.dispatch(
            Result.IsSyncFinished(
                isSyncFinished = isSyncFinished,
            )
        )
        // Success is derived from the events in the state at this moment, so later events do not
        // update it.
        executor.dispatch(
            Result.IsSyncSuccess(
                isSyncSuccess = factory.syncAllInteractor.isSyncEventHasError(getState().syncEvents).not(),
            )
        )
        executor.dispatch(
            Result.LastDateSync(
                lastDate = factory.syncAllInteractor.getLastSyncDate()
            )
        )
    }
}
