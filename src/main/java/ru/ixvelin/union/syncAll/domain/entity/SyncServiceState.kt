package ru.ixvelin.union.syncAll.domain.entity

/**
 * What the sync service tells the sync screen: whether a sync runs or has finished, and the
 * error that stopped it.
 */
sealed class SyncServiceState {
    data class SyncState(val isLoading: Boolean = false, val isFinish: Boolean = false) : SyncServiceState()

    data class SyncError(val error: String? = null) : SyncServiceState()
}
