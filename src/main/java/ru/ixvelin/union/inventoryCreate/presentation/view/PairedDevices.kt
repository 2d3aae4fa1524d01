/*
 * Collects each bonded Bluetooth device list the manager emits and hands it to the store on the
 * main dispatcher, suspending while collection runs.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore

internal suspend fun InventoryCreateComposeFragment.observePairedDevice() {
    bluetoothDevicesManager.getBondedDevices().collect { pairedDevices ->
        withContext(Dispatchers.Main) {
            accept(InventoryCreateStore.Intent.OnBondedDevicesChanged(pairedDevices))
        }
    }
}
