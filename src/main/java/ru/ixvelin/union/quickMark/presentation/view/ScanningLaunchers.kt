/*
 * Starts the fragment's collectors for scan results, statuses, errors and Bluetooth devices, each
 * in its own child coroutine of the caller's scope.
 */
package ru.ixvelin.union.quickMark.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the four scanning observers of [QuickMarkComposeFragment] in the given scope.
 */
internal class ScanningLaunchers(private val host: QuickMarkComposeFragment) {

    fun launchAll(scope: CoroutineScope) {
        // Separate launches stop one suspended watch from blocking the others.
        scope.launch { host.scanningResults.watchScanningResults(host) }
        scope.launch { host.scanningStatuses.watchScanningStatus(host) }
        scope.launch { host.scanningErrors.watchScanningErrors(host) }
        scope.launch { host.bluetoothDevices.watchScanningDevices(host) }
    }
}
