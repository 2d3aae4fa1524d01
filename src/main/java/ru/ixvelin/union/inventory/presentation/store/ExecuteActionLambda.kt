/*
 * Loads the initial data an inventory screen needs and pushes it into the store step by step.
 * Rules settings are dispatched only when present, then system settings, params built from them,
 * and the create and update permissions. The params are then refined by the select-params
 * interactor and finally passed, with the system settings, through the inventory interactor's
 * change step to the executor.
 */
package ru.ixvelin.union.inventory.presentation.store

import ru.ixvelin.union.inventory.data.mapper.getInventoryParams
import ru.ixvelin.union.inventory.presentation.store.InventoryStore.State
import ru.ixvelin.union.inventory.presentation.store.InventoryStoreFactory.InventoryExecutor
import ru.ixvelin.union.inventory.presentation.store.InventoryStoreFactory.Result
import ru.ixvelin.union.syncSettings.data.toInventorySystemSettingsSyncEntity
import ru.ixvelin.union.unionPermissions.domain.entity.UnionPermission

internal class ExecuteActionLambda(
    private val factory: InventoryStoreFactory,
    private val executor: InventoryExecutor,
    private val getState: () -> State
) {

    suspend operator fun invoke() {
        factory.inventoryInteractor.getInventoryRulesSettings()?.let {
            executor.dispatch(Result.InventoryRulesSettings(it))
        }

        val systemSettings = factory.systemSettingsRepository.getInventorySystemSettings()
        executor.dispatch(Result.InventorySystemSettings(systemSettings))

        // System settings may be null here; the safe call passes null to getInventoryParams in
        // that case.
        val params = getInventoryParams(systemSettings?.toInventorySystemSettingsSyncEntity())

        executor.dispatch(Result.Params(params))

        val canCreateInventory = factory.permissionsInteractor.canCreate(UnionPermission.INVENTORY)
        executor.dispatch(Result.CanCreateInventory(canCreateInventory))

        val canUpdateInventory = factory.permissionsInteractor.canUpdate(UnionPermission.INVENTORY)
        executor.dispatch(Result.CanUpdateInventory(canUpdateInventory))

        val result = factory.selectParamsInteractor.getInitialDocumentParams(getState().params)
        executor.dispatch(Result.Params(result))

        // The current params are passed as both arguments.
        val changeParamsLoad = factory.inventoryInteractor.changeParams(
            getState().params,
            getState().params,
            systemSettings
        )

        executor.changeParams(getState, changeParamsLoad)
    }

}
