package ru.ixvelin.union.syncAll.presentation.store

import com.example.union_sync_api.entity.SyncEvent
import kotlinx.coroutines.flow.FlowCollector
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStore.State
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStoreFactory.Result
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStoreFactory.SyncAllExecutor

internal class FileSyncEventCollector(
    private val executor: SyncAllExecutor,
    private val factory: SyncAllStoreFactory,
    private val getState: () -> State,
) : FlowCollector<SyncEvent> {
    override suspend fun emit(value: SyncEvent) {
        executor.dispatch(
            result = Result.NewSyncEvents(
                syncEvents = factory.syncAllInteractor.addNewEvent(getState().syncEvents, value)
            )
        )
    }
}
