package ru.ixvelin.union.dataCollect.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.dataCollect.presentation.store.DataCollectStore

/**
 * Наблюдатель за списком сопряжённых Bluetooth-устройств.
 * Преобразует поток `bondedDevices` у `bluetoothDevicesManager`
 * в [DataCollectStore.Intent.OnBondedDevicesChanged] на главном потоке.
 */
internal class BondedDevicesObserver(
    private val fragment: DataCollectComposeFragment,
) {
    suspend operator fun invoke() {
        // Suspends for as long as the flow keeps emitting. Each device list is forwarded to the
        // store on the main thread, in emission order.
        fragment.bluetoothDevicesManager.bondedDevices.collect { devices ->
            withContext(Dispatchers.Main) {
                fragment.accept(DataCollectStore.Intent.OnBondedDevicesChanged(devices))
            }
        }
    }
}
