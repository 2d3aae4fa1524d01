/*
 * Starts trigger-press observation in a new coroutine on the given scope, so it stops when that
 * scope is cancelled.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScanModeLaunchBlock(
    private val fragment: SearchEpcTagComposeFragment
) {
    fun run(scope: CoroutineScope) {
        scope.launch { TriggerPressCollectorBlock(fragment).run() }
    }
}
