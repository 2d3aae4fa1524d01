/*
 * Wraps a bonded-device list in a store intent and passes it, unchanged, to the fragment's accept.
 */
package ru.ixvelin.union.quickMark.presentation.view

import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore

internal suspend fun QuickMarkComposeFragment.onBondedDevicesChanged(devices: List<BluetoothDeviceDomain>) {
    accept(QuickMarkStore.Intent.OnBondedDevicesChanged(devices))
}
