/*
 * Runs the fragment's observeScanModeInner in a new coroutine of the receiver scope without
 * waiting for it.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.observeScanModeLaunch(
    fragment: BlindInventoryAccountingObjectComposeFragment
) {
    launch {
        fragment.observeScanModeInner()
    }
}
