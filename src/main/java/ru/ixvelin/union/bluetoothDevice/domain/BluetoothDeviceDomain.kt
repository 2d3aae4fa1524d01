/*
 * Holds a Bluetooth device's display name and address as plain values.
 */
package ru.ixvelin.union.bluetoothDevice.domain

data class BluetoothDeviceDomain(
    val name: String,
    val address: String
)
