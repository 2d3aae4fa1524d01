/*
 * Forwards every device collection emitted by the bluetooth manager's bonded-devices flow to the
 * store as a bonded-devices-changed intent.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStore

internal class PairedDevicesObserver(
    private val fragment: InventoryNomenclatureComposeFragment,
) {
    suspend fun observe() {
        // collect suspends until the flow completes or the calling coroutine is cancelled.
        fragment.bluetoothDevicesManager.bondedDevices.collect { devices ->
            // интент передаётся в главном потоке
            withContext(Dispatchers.Main) {
                fragment.accept(
                    InventoryNomenclatureStore.Intent.OnBondedDevicesChanged(
                        devices,
                    ),
                )
            }
        }
    }
}
