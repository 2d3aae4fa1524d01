/*
 * Prepares the inventory-creation store when it starts. It checks the Bluetooth reader if that
 * setting is on, turns on loading, records the permissions and the default reading mode, then
 * applies the reader power. Loading is not switched off here.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import kotlinx.coroutines.withContext
import reader.ReaderManager
import ru.ixvelin.union.unionPermissions.domain.entity.UnionPermission

internal class ExecuteActionBlock(
    private val factory: InventoryCreateStoreFactory,
    private val executor: InventoryCreateStoreFactory.InventoryCreateExecutor
): suspend () -> Unit {
    override suspend fun invoke() {
        if (factory.moduleSettingsInteractor.getBluetoothDeviceEnabled()) {
            executor.checkBluetoothReader()
        }
        executor.dispatch(InventoryCreateStoreFactory.Result.Loading(true))
        executor.dispatch(InventoryCreateStoreFactory.Result.CanUpdate(factory.unionPermissionsInteractor.canUpdate(
            UnionPermission.INVENTORY
        )))
        executor.dispatch(InventoryCreateStoreFactory.Result.CanComplete(factory.unionPermissionsInteractor.canCompleteInventory(
            UnionPermission.INVENTORY)))
        // The reset permission is read for TSD, while the update and complete permissions both use
        // INVENTORY.
        executor.dispatch(InventoryCreateStoreFactory.Result.CanReset(factory.unionPermissionsInteractor.canResetInventory(
            UnionPermission.TSD)))

        executor.dispatch(InventoryCreateStoreFactory.Result.ReadingMode(factory.moduleSettingsInteractor.getDefaultReadingMode(true)))

        // The stored power setting is scaled by READER_POWER_FACTOR, and the reader call runs on
        // the IO dispatcher rather than the caller's context.
        withContext(factory.coreDispatchers.io) {
            factory.readerManager.changeRfidPower(
                factory.moduleSettingsInteractor.getReaderPower() * ReaderManager.READER_POWER_FACTOR
            )
        }
    }
}
