/*
 * Starts trigger, RFID and barcode collection as three sibling coroutines in the given scope, so
 * one collector that stays suspended cannot hold up the others.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun InventoryNomenclatureComposeFragment.launchScanningObservers(
    scope: CoroutineScope,
) {
    scope.launch {
        collectTriggerPress()
    }
    scope.launch {
        collectRfidScans()
    }
    scope.launch {
        collectBarcodeScans()
    }
}
