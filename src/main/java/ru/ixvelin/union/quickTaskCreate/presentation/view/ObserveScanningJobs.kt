/*
 * Starts three sibling coroutines in the receiver scope that follow a fragment's RFID status,
 * scanner info and windowed RFID scan data.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.ixvelin.union.utils.flow.window

fun CoroutineScope.observeScanningJobs(fragment: QuickTasksCreateFragment) = with(fragment) {
    launch { observeScanning(readerManager.rfidScanStatusFlow) }
    launch { observeScanning(scannerManager.scannerInfoFlow) }
    launch {
        readerManager.rfidScanDataFlow
            .window(20, 300L, false)
            .collect { readModeAction?.invoke(it.toString()) }
    }
}
