/*
 * Draws one Bluetooth device row per list index through DeviceItem, forwarding taps to the given
 * listener.
 */
package ru.ixvelin.union.moduleSettings.presentation.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain

class ReadingScreenItem(
    private val items: List<BluetoothDeviceDomain>,
    private val bondedDevices: List<BluetoothDeviceDomain>,
    private val onDeviceClickListener: (BluetoothDeviceDomain) -> Unit
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // A divider is drawn unless index equals bondedDevices' last index: with three bonded
        // devices, index 2 has none, while 0 and 1 have one.
        items[index].let { device ->
            DeviceItem(
                bluetoothDevice = device,
                onDeviceClickListener = onDeviceClickListener,
                hasDivider = bondedDevices.lastIndex != index
            )
        }
    }
}
