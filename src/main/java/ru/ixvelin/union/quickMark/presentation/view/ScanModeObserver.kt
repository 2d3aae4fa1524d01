/*
 * Starts the fragment's read-mode observation in a coroutine launched on the given scope, so run
 * returns immediately.
 */
package ru.ixvelin.union.quickMark.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScanModeObserver(private val fragment: QuickMarkComposeFragment) {
    fun run(scope: CoroutineScope) {
        scope.launch {
            fragment.observeReadMode()
        }
    }
}
