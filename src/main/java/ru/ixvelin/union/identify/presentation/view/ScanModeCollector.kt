/*
 * Runs observeScanModeLaunch in a new coroutine of the caller's scope, so it stops when that scope
 * is cancelled.
 */
package ru.ixvelin.union.identify.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun IdentifyComposeFragment.collectScanMode(scope: CoroutineScope) {
    scope.launch { observeScanModeLaunch() }
}
