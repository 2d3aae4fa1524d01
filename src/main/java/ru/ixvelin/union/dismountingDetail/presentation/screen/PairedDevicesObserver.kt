/*
 * Relays each bonded-devices emission to the detail store as an intent, switching to the main
 * thread to send it.
 */
package ru.ixvelin.union.dismountingDetail.presentation.screen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStore

internal suspend fun DismountingDetailFragment.observePairedDevices() {
    // Suspends the caller until the flow completes or is cancelled.
    bluetoothDevicesManager.bondedDevices.collect { devices ->
        withContext(Dispatchers.Main) {
            accept(DismountingDetailStore.Intent.OnBondedDevicesChanged(devices))
        }
    }
}
