/*
 * Checks that the Bluetooth reader is usable before refreshing bonded devices. Bluetooth must be
 * enabled first, and then no permission may be missing. The first failed check publishes a
 * ShowMessage label built from a string resource and returns, so updateBondedDevices runs only
 * when both checks pass.
 */
package ru.ixvelin.union.quickTaskDetail.presentation.store

import ru.ixvelin.union.R

internal suspend fun checkBluetoothReader(
    factory: QuickTaskDetailStoreFactory,
    executor: QuickTaskDetailStoreFactory.DocumentCreateExecutor,
) {
    if (!factory.bluetoothManager.isBluetoothEnabled) {
        val message = factory.errorInteractor.getMessageByResId(
            R.string.bluetooth_is_not_enabled,
        )
        executor.publish(
            QuickTaskDetailStore.Label.ShowMessage(
                message,
            ),
        )
        return
    }
    val notGranted = factory.bluetoothManager.getListOfNotGrantedPermissions()
    if (notGranted.isNotEmpty()) {
        val message = factory.errorInteractor.getMessageByResId(
            R.string.bluetooth_permissions_not_granted,
        )
        executor.publish(
            QuickTaskDetailStore.Label.ShowMessage(
                message,
            ),
        )
        return
    }
    factory.bluetoothManager.updateBondedDevices()
}
