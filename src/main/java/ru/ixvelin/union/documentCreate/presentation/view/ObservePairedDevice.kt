/*
 * Forwards each emission of the bonded-devices flow to the store as an intent, switching to the
 * main dispatcher for every send.
 */
package ru.ixvelin.union.documentCreate.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore

/**
 * Наблюдает за списком сопряжённых устройств и передаёт его в хранилище.
 */
internal suspend fun DocumentCreateComposeFragment.observeBondedDevices() {
    // Collect suspends until the flow completes or the calling coroutine is cancelled.
    bluetoothDevicesManager.bondedDevices.collect { pairedDevices ->
        withContext(Dispatchers.Main) {
            accept(DocumentCreateStore.Intent.OnBondedDevicesChanged(pairedDevices))
        }
    }
}
