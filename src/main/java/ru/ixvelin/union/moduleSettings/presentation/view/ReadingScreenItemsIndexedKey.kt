/*
 * Turns a device list index into a key by calling key with that index and the device stored there.
 */
package ru.ixvelin.union.moduleSettings.presentation.view

import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain

class ReadingScreenItemsIndexedKey(
    private val key: (index: Int, item: BluetoothDeviceDomain) -> Any,
    private val items: List<BluetoothDeviceDomain>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
