package ru.ixvelin.union.inventoryNomenclature.presentation.store

import kotlinx.coroutines.withContext
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStoreFactory.Result
import ru.ixvelin.union.unionPermissions.domain.entity.UnionPermission

// Loads rules, reader settings and permissions, then finishes loading on the IO dispatcher.
internal suspend fun loadInventoryState(
    factory: InventoryNomenclatureStoreFactory,
    executor: InventoryNomenclatureExecutor
) {
    // A null result dispatches nothing, so any rules settings already in state are kept.
    factory.inventoryInteractor.getInventoryRulesSettings()?.let { rulesSettings ->
        executor.dispatch(Result.InventoryRulesSettings(rulesSettings = rulesSettings))
    }
    // The reader check runs only when the Bluetooth device is enabled in module settings.
    if (factory.moduleSettingsInteractor.getBluetoothDeviceEnabled()) {
        executor.checkBluetoothReader()
    }
    executor.dispatch(
        Result.ChangeStatusPermission(
            canChangeStatus = factory.unionPermissionsInteractor
                .canChangeInventoryNomenclatureCount(UnionPermission.INVENTORY)
        )
    )
    executor.dispatch(
        Result.CanUpdate(
            canUpdate = factory.unionPermissionsInteractor
                .canUpdate(UnionPermission.INVENTORY)
        )
    )
    executor.dispatch(
        Result.CanComplete(
            canComplete = factory.unionPermissionsInteractor
                .canCompleteInventory(UnionPermission.INVENTORY)
        )
    )
    // Reset is checked against the TSD permission, while the other three checks use INVENTORY.
    executor.dispatch(
        Result.CanReset(
            canReset = factory.unionPermissionsInteractor
                .canResetInventory(UnionPermission.TSD)
        )
    )
    val readingMode = factory.moduleSettingsInteractor.getDefaultReadingMode(isInventory = true)
    executor.dispatch(Result.ReadingMode(readingMode = readingMode))

    // Only this tail switches to the IO dispatcher. The function suspends until it finishes.
    withContext(factory.coreDispatchers.io) {
        loadInventoryStateOnIo(factory)
    }
}
