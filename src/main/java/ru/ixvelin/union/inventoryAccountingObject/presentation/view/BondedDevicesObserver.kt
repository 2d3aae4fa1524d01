/*
 * Forwards every emission of the fragment's bluetooth manager bondedDevices flow to the fragment
 * as an OnBondedDevicesChanged intent, switching to the main dispatcher for each accept call.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore

class BondedDevicesObserver(
    private val fragment: InventoryAccountingObjectComposeFragment
) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun observe() {
        fragment.bluetoothDevicesManager.bondedDevices.collect { devices ->
            withContext(Dispatchers.Main) {
                fragment.accept(
                    InventoryAccountingObjectStore.Intent.OnBondedDevicesChanged(devices)
                )
            }
        }
    }
}
