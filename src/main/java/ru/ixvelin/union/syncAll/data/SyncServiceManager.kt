/*
 * Holds sync status for observers: loading and error states live in state flows that replay their
 * latest value, while test texts pass through a replay-less shared flow emitted from a background
 * coroutine.
 */
package ru.ixvelin.union.syncAll.data

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.ixvelin.union.syncAll.domain.entity.SyncServiceState

class SyncServiceManager {

    /**
     * Created on first changeTest; SupervisorJob keeps one failed launch from cancelling later
     * ones.
     */
    private val coroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    private val _syncState = MutableStateFlow(SyncServiceState.SyncState())
    /**
     * New collectors get the current state first; equal consecutive values are not re-emitted.
     */
    val loadingFinishState = _syncState.asSharedFlow()

    private val _syncError = MutableStateFlow(SyncServiceState.SyncError())
    val syncError = _syncError.asSharedFlow()

    /**
     * No replay or buffer: text emitted while nothing collects is lost.
     */
    private val _test = MutableSharedFlow<String>()
    val test = _test.asSharedFlow()

    fun changeLoadingFinishState(state: SyncServiceState.SyncState) {
        _syncState.value = state
    }

    fun changeSyncError(error: SyncServiceState.SyncError) {
        _syncError.value = error
    }

    /**
     * Updates are applied directly, so this shows the state from the latest
     * changeLoadingFinishState.
     */
    val syncLoading: Boolean
        get() = _syncState.value.isLoading

    fun changeTest(text: String) {
        coroutineScope.launch {
            Log.d("SYNC_SCREEN", "_test.emit($text)")
            _test.emit(text)
        }
    }
}
