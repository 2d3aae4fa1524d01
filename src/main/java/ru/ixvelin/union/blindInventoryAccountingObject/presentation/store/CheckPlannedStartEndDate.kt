package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

suspend fun checkPlannedStartEndDate(
    factory: BlindInventoryAccountingObjectStoreFactory,
    getState: () -> BlindInventoryAccountingObjectStore.State
): Boolean {
    val checkStartPlannedDate = factory.inventoryInteractor.checkStartPlannedDate(
        startPlannedDate = factory.blindInventoryDomain.plannedInventoryStartDate,
        settings = getState().rulesSettings?.forbidStartInventoryBeforePlannedStartDate
    )
    // Stops at the first failure, so the end-date check runs only when the start-date check
    // passes. A null rulesSettings passes null settings to both checks.
    if (!checkStartPlannedDate) return false
    val checkEndPlannedDate = factory.inventoryInteractor.checkEndPlannedDate(
        endPlannedDate = factory.blindInventoryDomain.plannedInventoryEndDate,
        settings = getState().rulesSettings?.forbidWorkWithInventoryAfterPlannedEndDate
    )
    return checkEndPlannedDate
}
