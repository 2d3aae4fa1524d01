/*
 * Starts a coroutine in the given scope that builds a ScanModeObserver for this fragment and runs
 * its observe.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun InventoryNomenclatureComposeFragment.launchScanModeObserver(
    scope: CoroutineScope,
) {
    scope.launch {
        ScanModeObserver(this@launchScanModeObserver).observe()
    }
}
