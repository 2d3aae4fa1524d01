/*
 * Starts one coroutine per source on the passed scope, so each keeps collecting on its own until
 * the scope is cancelled.
 */
package ru.ixvelin.union.reserveDetail.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reader.ReadMode
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailStore

// Forwards trigger presses, written EPCs and RFID errors to the store on the main thread.
internal fun ReserveDetailComposeFragment.startScanningCollections(scope: CoroutineScope) {
    scope.launch {
        observeTriggerPress()
    }
    // Each collector needs its own launch because collect suspends, so a second collector in the
    // same coroutine would never start.
    scope.launch {
        readerManager.writeEpcFlow.collect { epc ->
            withContext(Dispatchers.Main) {
                accept(ReserveDetailStore.Intent.OnWriteEpcHandled(epc))
            }
        }
    }
    scope.launch {
        readerManager.rfidError.collect { error ->
            withContext(Dispatchers.Main) {
                accept(ReserveDetailStore.Intent.OnWriteEpcError(error.message ?: ""))
                // After the error is reported, the running RFID operation is stopped through
                // scannerManager.
                scannerManager.stopOperation(ReadMode.RFID, true)
            }
        }
    }
}
