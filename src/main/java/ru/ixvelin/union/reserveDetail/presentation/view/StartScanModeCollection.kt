/*
 * Runs collectScanMode in a new coroutine on the given scope, so the caller is not suspended.
 */
package ru.ixvelin.union.reserveDetail.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ReserveDetailComposeFragment.startScanModeCollection(scope: CoroutineScope) {
    scope.launch {
        collectScanMode()
    }
}
