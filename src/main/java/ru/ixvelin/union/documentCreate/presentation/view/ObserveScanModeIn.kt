/*
 * Starts observeScanModeEffects in a new coroutine of the given scope, without blocking the
 * caller.
 */
package ru.ixvelin.union.documentCreate.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun DocumentCreateComposeFragment.observeScanModeIn(scope: CoroutineScope) {
    scope.launch {
        observeScanModeEffects()
    }
}
