/*
 * Returns a null content type for every device index, reading items first so an out-of-range index
 * fails.
 */
package ru.ixvelin.union.moduleSettings.presentation.view

import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain

class ReadingScreenItemsIndexedContentType(private val items: List<BluetoothDeviceDomain>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index] // read for its bounds check only
        return null
    }
}
