/*
 * Decides whether the inventory's planned dates allow work, passing each date with its rule
 * setting to the inventory interactor.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore.State
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStoreFactory.InventoryCreateExecutor

internal suspend fun InventoryCreateExecutor.checkPlannedStartEndDate(
    factory: InventoryAccountingObjectStoreFactory,
    getState: () -> State,
): Boolean {
    // Both checks must pass, and && skips the end-date check when the start check fails; missing
    // rule settings pass null for both flags.
    return factory.inventoryInteractor.checkStartPlannedDate(
        factory.inventoryArguments.inventoryDomain.plannedStartDate,
        getState().inventoryRulesSettings?.forbidStartInventoryBeforePlannedStartDate
    ) && factory.inventoryInteractor.checkEndPlannedDate(
        factory.inventoryArguments.inventoryDomain.plannedEndDate,
        getState().inventoryRulesSettings?.forbidWorkWithInventoryAfterPlannedEndDate
    )
}
