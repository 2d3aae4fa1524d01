package ru.ixvelin.union.inventoryNomenclature.presentation.store

// True only when both the planned start and planned end date checks pass
private suspend fun executeCheckPlannedStartEndDate(
    factory: InventoryNomenclatureStoreFactory,
    getState: () -> InventoryNomenclatureStore.State
): Boolean {
    // The start check runs first. If it fails, the end check never runs.
    if (!factory.inventoryInteractor.checkStartPlannedDate(
            plannedStartDate = factory.inventoryArguments.inventoryDomain.plannedStartDate,
            forbidByDoubleClick = getState().inventoryRulesSettings?.forbidStartInventoryBeforePlannedStartDate
        )
    ) {
        return false
    }
    // When inventoryRulesSettings is null, null is passed as the rule here too.
    if (!factory.inventoryInteractor.checkEndPlannedDate(
            plannedEndDate = factory.inventoryArguments.inventoryDomain.plannedEndDate,
            forbidByDoubleClick = getState().inventoryRulesSettings?.forbidWorkWithInventoryAfterPlannedEndDate
        )
    ) {
        return false
    }
    return true
}
