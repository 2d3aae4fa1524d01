package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScanModeObserver(
    private val fragment: InventoryAccountingObjectComposeFragment
) {
    /** Launches the scan-mode observation as a child coroutine of this scope. */
    fun CoroutineScope.start() {
        // A child coroutine lets start() return at once; cancelling the scope stops observation.
        launch {
            fragment.observeScanModeContent()
        }
    }
}
