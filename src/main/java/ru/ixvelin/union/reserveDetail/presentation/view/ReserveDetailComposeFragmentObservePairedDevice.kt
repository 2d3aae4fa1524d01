/*
 * Relays each bonded-devices emission to the store as an OnBondedDevicesChanged intent.
 */
package ru.ixvelin.union.reserveDetail.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailStore

suspend fun ReserveDetailComposeFragment.observePairedDevice() {
    bluetoothDevicesManager.bondedDevices.collect { result ->
        withContext(Dispatchers.Main) {
            // The intent is dispatched on the main dispatcher, whatever context the collection
            // runs in.
            accept(ReserveDetailStore.Intent.OnBondedDevicesChanged(result))
        }
    }
}
