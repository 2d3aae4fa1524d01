package ru.ixvelin.union.bluetoothDevice.domain

import ru.ixvelin.union.R
import ru.ixvelin.union.error.ErrorInteractor

/** The message for a new list of bonded devices: none bonded, or "Connecting to <the first one's name>...". */
fun ErrorInteractor.bondedDevicesMessage(devices: List<BluetoothDeviceDomain>): String =
    devices.firstOrNull()?.let { getMessageByResId(R.string.try_to_connect_to) + it.name + "..." }
        ?: getMessageByResId(R.string.no_available_bluetooth_devices)
