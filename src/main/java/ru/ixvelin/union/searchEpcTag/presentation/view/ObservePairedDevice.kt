/*
 * Sends each value emitted by the Bluetooth manager's bonded-devices flow to the fragment's store
 * as an intent.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagStore

internal suspend fun SearchEpcTagComposeFragment.observePairedDevice() {
    bluetoothDevicesManager.bondedDevices.collect { device ->
        withContext(Dispatchers.Main) {
            accept(SearchEpcTagStore.Intent.OnBondedDevicesChanged(device))
        }
    }
}
