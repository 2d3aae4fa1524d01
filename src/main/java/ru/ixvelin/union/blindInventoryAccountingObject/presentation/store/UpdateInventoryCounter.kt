package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

private class UpdateInventoryCounter(
    private val factory: BlindInventoryAccountingObjectStoreFactory,
    private val id: String,
    private val executor: BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor,
) {
    suspend operator fun invoke() {
        // When getRecordFullCount returns null, nothing is dispatched and the state keeps its
        // previous counter value.
        factory.blindInventoryAccountingObjectInteractor.getRecordFullCount(id = id)?.let {
            executor.dispatch(
                BlindInventoryAccountingObjectStoreFactory.Result.CountOfAccountingObjects(
                    objectCounter = it
                )
            )
        }
    }
}
