/*
 * Reloads the inventory through the interactor with refresh enabled. It then recomputes the UI
 * accounting objects and the counter from the state supplier.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

private class InventoryCreateExecutorUpdateInventoryData(
    private val factory: InventoryCreateStoreFactory,
    private val executor: InventoryCreateStoreFactory.InventoryCreateExecutor,
    private val getState: () -> InventoryCreateStore.State,
){
    suspend operator fun invoke() {
        // A null document id becomes an empty string, so the request still runs.
        this.factory.inventoryCreateInteractor.getInventoryById(
            id = this.factory.inventoryCreateArguments.inventoryDocument.id
                .orEmpty(),
            refresh = true
        )
        // Both updates run only after the reload call returns.
        executor.updateUiAccountingObjects(getState)
        executor.updateInventoryCounter(getState)
    }
}
