/*
 * Maps a platform Bluetooth device to the domain model; a null name becomes "No name" and the
 * address passes through unchanged.
 */
package ru.ixvelin.union.bluetoothDevice.data.mapper

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain

@SuppressLint("MissingPermission")
fun BluetoothDevice.toBluetoothDeviceDomain(): BluetoothDeviceDomain {
    return BluetoothDeviceDomain(
        name = name ?: "No name",
        address = address
    )
}
