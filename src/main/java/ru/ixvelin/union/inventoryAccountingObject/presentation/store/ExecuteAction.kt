/*
 * Prepares the inventory screen by loading rules settings, checking the Bluetooth reader when
 * enabled, and setting RFID power on the IO dispatcher. It then dispatches the permission flags
 * and module settings as separate results. Every step runs in order inside one suspend call, so
 * reader power is set before Loading(true) is dispatched.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import kotlinx.coroutines.withContext
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStoreFactory.Result
import ru.ixvelin.union.unionPermissions.domain.entity.UnionPermission

internal class ExecuteAction(
    private val factory: InventoryAccountingObjectStoreFactory,
    private val executor: InventoryAccountingObjectStoreFactory.InventoryCreateExecutor,
) {
    suspend operator fun invoke() {
        val rules = factory.inventoryInteractor.getInventoryRulesSettings()
        // Rules are dispatched only when the interactor returns a non-null value; otherwise no
        // rules result is sent.
        rules?.let { executor.dispatch(Result.InventoryRulesSettings(it)) }

        if (factory.moduleSettingsInteractor.getBluetoothDeviceEnabled())
            executor.checkBluetoothReader()

        // The power change runs on the IO dispatcher, and this call suspends until it finishes.
        withContext(factory.coreDispatchers.io) {
            ReaderPowerAction(factory).invoke()
        }

        executor.dispatch(Result.Loading(true))
        executor.dispatch(
            Result.ChangeStatusPermission(
                factory.unionPermissionsInteractor.canChangeInventoryRecordStatus(
                    UnionPermission.INVENTORY
                )
            )
        )
        executor.dispatch(
            Result.CanUpdate(
                factory.unionPermissionsInteractor.canUpdate(UnionPermission.INVENTORY)
            )
        )
        executor.dispatch(
            Result.CanComplete(
                factory.unionPermissionsInteractor.canCompleteInventory(UnionPermission.INVENTORY)
            )
        )
        // Reset permission is checked against TSD, while the other permission checks here use
        // INVENTORY.
        executor.dispatch(
            Result.CanReset(
                factory.unionPermissionsInteractor.canResetInventory(UnionPermission.TSD)
            )
        )
        // Each setting read becomes its own Result, dispatched in the order written.
        executor.dispatch(
            Result.ReadingMode(
                factory.moduleSettingsInteractor.getDefaultReadingMode(
                    true
                )
            )
        )
        executor.dispatch(
            Result.IsDynamicSaveInventory(
                factory.moduleSettingsInteractor.getDynamicSaveInventory()
            )
        )
        executor.dispatch(
            Result.IsShowInventoryDialog(
                factory.moduleSettingsInteractor.getShowingInventoryDialog()
            )
        )
    }
}
