/*
 * Passes each emitted set of bonded devices to the store; collect keeps suspending for as long as
 * the calling coroutine runs.
 */
package ru.ixvelin.union.identify.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.identify.presentation.store.IdentifyStore

internal suspend fun IdentifyComposeFragment.observeBondedDevices() {
    bluetoothDevicesManager.bondedDevices.collect { devices ->
        withContext(Dispatchers.Main) {
            accept(IdentifyStore.Intent.OnBondedDevicesChanged(devices))
        }
    }
}
