/*
 * Starts trigger, barcode and RFID observation in three coroutines on the given scope, and
 * cancelling that scope cancels all three.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun observeScanning(scope: CoroutineScope, fragment: RoutineTaskDetailFragment) {
    // Each observer suspends while its source runs, so separate launches keep one from holding
    // back the next.
    scope.launch {
        observeScanTrigger(fragment)
    }

    scope.launch {
        observeBarcodeScans(fragment)
    }

    scope.launch {
        observeRfidScans(fragment)
    }
}
