/*
 * Runs one hardware reading session for a read mode in the caller's scope. After setting the scan
 * mode, it starts a child coroutine for results, then handles trigger presses. In RFID mode the
 * results and the trigger handler share one EPC set.
 */
package ru.ixvelin.union.inspections.presentation.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reader.ReadMode

internal suspend fun CoroutineScope.observeHardwareReader(
    fragment: InspectionDetailsFragment,
    mode: ReadMode,
) {
    // Linked set drops duplicate EPCs and keeps first-read order.
    val epcList = linkedSetOf<Epc>()
    val rfidBluetoothEnabled = mode == ReadMode.RFID &&
            fragment.moduleSettingsInteractor.getBluetoothDeviceEnabled()

    if (rfidBluetoothEnabled) {
        fragment.observeBluetoothConnection()
    }
    try {
        fragment.scannerManager.usedScanMode(mode, rfidBluetoothEnabled)
        if (mode != ReadMode.RFID) {
            launch { fragment.observeNonRfidReader(mode) }
        } else {
            fragment.scannerManager.changeRfidPower(fragment.readerManager.rfidPower.value.toInt())
            launch { fragment.observeRfidResults(mode, epcList) }
        }
        fragment.readerManager.triggerPressFlow.collect { isPress ->
            fragment.handleTriggerPress(epcList, mode, isPress)
        }
    } finally {
        // NonCancellable lets the suspending cleanup finish after the scope is cancelled.
        withContext(NonCancellable) {
            fragment.finishHardwareReader(mode)
        }
    }
}
