/*
 * Forwards each bonded-device list from the Bluetooth devices manager to the mounting detail store
 * as an intent, one dispatch per emission.
 */
package ru.ixvelin.union.mountingDetail.presentation.screen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStore

internal suspend fun MountingDetailFragment.collectBondedDevices() {
    // Collecting suspends the caller for as long as the flow keeps emitting.
    bluetoothDevicesManager.bondedDevices.collect { list ->
        withContext(Dispatchers.Main) {
            accept(
                MountingDetailStore.Intent.OnBondedDevicesChanged(
                    list
                )
            )
        }
    }
}
