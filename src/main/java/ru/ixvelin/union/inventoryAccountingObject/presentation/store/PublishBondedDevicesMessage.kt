/*
 * Turns a bonded-devices change into a ShowMessage label. An empty device list gives a no-devices
 * message. Otherwise the message says it is trying to connect to the first device.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import ru.ixvelin.union.R
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore.Intent
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore.Label
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStoreFactory.InventoryCreateExecutor

internal fun InventoryCreateExecutor.publishBondedDevicesMessage(intent: Intent, factory: InventoryAccountingObjectStoreFactory) {
    // The cast expects only OnBondedDevicesChanged, and any other Intent throws
    // ClassCastException.
    val bondedDevices = (intent as Intent.OnBondedDevicesChanged).bondedDevices
    // With devices A and B, only A is named: the try_to_connect_to text, then A's name, then
    // "...".
    if (bondedDevices.isEmpty())
        // The message text is looked up by resource id through errorInteractor.
        publish(
            Label.ShowMessage(factory.errorInteractor.getMessageByResId(R.string.no_available_bluetooth_devices))
        )
    else
        publish(
            Label.ShowMessage(
                "${factory.errorInteractor.getMessageByResId(R.string.try_to_connect_to)}${bondedDevices.first().name}..."
            )
        )
}
