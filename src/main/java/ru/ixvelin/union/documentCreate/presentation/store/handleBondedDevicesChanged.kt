/*
 * Turns a change in the bonded Bluetooth device list into a single user-facing message label. The
 * text comes from a string resource through the factory's error interactor.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import ru.ixvelin.union.R
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.Intent
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore.Label
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStoreFactory.DocumentCreateExecutor

internal fun handleBondedDevicesChanged(
    executor: DocumentCreateExecutor,
    documentCreateStoreFactory: DocumentCreateStoreFactory,
    intent: Intent
) {
    val devices = (intent as Intent.OnBondedDevicesChanged).bondedDevices
    // An empty list yields only the no-devices message, and nothing else happens here.
    if (devices.isEmpty()) {
        executor.publish(
            Label.ShowMessage(
                documentCreateStoreFactory.errorInteractor
                    .getMessageByResId(
                        R.string.no_available_bluetooth_devices
                    )
            )
        )
    } else {
        // Only the first device is named. For a device called X1, the message is the resource text
        // followed by X1 and three dots. Any further devices are ignored.
        executor.publish(
            Label.ShowMessage(
                documentCreateStoreFactory.errorInteractor
                    .getMessageByResId(
                        R.string.try_to_connect_to
                    ) + devices.first().name + "..."
            )
        )
    }
}
