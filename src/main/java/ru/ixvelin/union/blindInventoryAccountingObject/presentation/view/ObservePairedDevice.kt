/*
 * Relays each bonded-devices value emitted by the Bluetooth devices manager to the store as an
 * OnBondedDevicesChanged intent, for as long as the calling coroutine keeps collecting.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStore

/**
 * Наблюдение за сопряженными bluetooth-устройствами
 *
 * @receiver [BlindInventoryAccountingObjectComposeFragment] Слепая инвентаризация.
 */
internal suspend fun BlindInventoryAccountingObjectComposeFragment.observePairedDeviceInner() {
    bluetoothDevicesManager.bondedDevices.collect {
        // accept is always invoked on the main dispatcher, whatever thread the flow emits on.
        withContext(Dispatchers.Main) {
            accept(BlindInventoryAccountingObjectStore.Intent.OnBondedDevicesChanged(it))
        }
    }
}
