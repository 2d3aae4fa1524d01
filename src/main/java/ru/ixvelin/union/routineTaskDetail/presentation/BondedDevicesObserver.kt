/*
 * Collects the fragment's bonded Bluetooth devices for as long as the calling coroutine runs, and
 * sends each emitted list to the store on the main thread.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BondedDevicesObserver(
    private val fragment: RoutineTaskDetailFragment
) {
    suspend operator fun invoke() {
        fragment.bluetoothDevicesManager.bondedDevices.collect { devices ->
            withContext(Dispatchers.Main) {
                fragment.accept(RoutineTaskDetailStore.Intent.OnBondedDevicesChanged(devices))
            }
        }
    }
}
