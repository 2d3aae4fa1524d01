/*
 * Shows a toast for each emission of bonded Bluetooth devices, either saying none are available or
 * naming the one it will try.
 */
package ru.ixvelin.union.inspections.presentation.detail

import ru.ixvelin.union.R

internal suspend fun InspectionDetailsFragment.observeBondedDevices() {
    bluetoothDevicesManager.bondedDevices.collect { bondedDevices ->
        val action = if (bondedDevices.firstOrNull() == null)
            getString(R.string.no_available_bluetooth_devices)
        else {
            getString(R.string.try_to_connect_to) + bondedDevices.first().name + "..."
        }

        showToast(action)
    }
}
