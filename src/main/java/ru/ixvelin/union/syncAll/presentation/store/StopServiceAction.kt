package ru.ixvelin.union.syncAll.presentation.store

import android.content.Intent

import kotlinx.coroutines.delay

import ru.ixvelin.union.syncAll.data.SyncService
import ru.ixvelin.union.syncAll.domain.entity.SyncServiceState

internal class StopServiceAction(
    private val factory: SyncAllStoreFactory,
    private val executor: SyncAllStoreFactory.SyncAllExecutor
) {

    /**
     * Order matters: sync info and error are cleared before the service stops, and the menu label
     * is published only after the state is reset.
     */
    suspend operator fun invoke() {
        factory.syncAllInteractor.clearSyncInfo()
        factory.syncServiceManager.changeSyncError(SyncServiceState.SyncError(null))
        delay(150L)
        val stopIntent = Intent(factory.context, SyncService::class.java).apply {
            action = "ACTION_STOP_SYNC"
        }
        factory.context.stopService(stopIntent)
        factory.syncServiceManager.changeLoadingFinishState(SyncServiceState.SyncState(false, false))
        executor.publish(SyncAllStore.Label.ShowMenu)
    }
}
