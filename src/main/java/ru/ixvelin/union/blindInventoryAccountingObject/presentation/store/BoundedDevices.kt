package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import ru.ixvelin.union.R
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain

suspend fun boundedDevices(
    devices: List<BluetoothDeviceDomain>,
    executor: BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor,
    factory: BlindInventoryAccountingObjectStoreFactory,
) {
    // Only the first device is named in the message. The others are ignored, and the text ends
    // with "...".
    if (devices.isEmpty()) {
        executor.publish(
            BlindInventoryAccountingObjectStore.Label.ShowMessage(
                factory.errorInteractor.getMessageByResId(R.string.no_available_bluetooth_devices)))
    } else {
        executor.publish(
            BlindInventoryAccountingObjectStore.Label.ShowMessage(
                factory.errorInteractor.getMessageByResId(R.string.try_to_connect_to) +
                        "${devices.first().name}..."))
    }
}
