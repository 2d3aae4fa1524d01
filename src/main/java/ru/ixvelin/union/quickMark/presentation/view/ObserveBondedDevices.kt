/*
 * Collects the bonded-device flow and hands each emitted list to onBondedDevicesChanged on the
 * main dispatcher.
 */
package ru.ixvelin.union.quickMark.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun QuickMarkComposeFragment.observeBondedDevices() {
    bluetoothDevicesManager.bondedDevices.collect { devices ->
        withContext(Dispatchers.Main) { onBondedDevicesChanged(devices) }
    }
}
