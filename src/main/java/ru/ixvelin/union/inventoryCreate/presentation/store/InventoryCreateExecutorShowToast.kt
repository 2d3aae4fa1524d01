/*
 * Sends a message to store subscribers by publishing it as an Error label through the given
 * executor.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

private class InventoryCreateExecutorShowToast(
    private val executor: InventoryCreateStoreFactory.InventoryCreateExecutor,
    private val message: String
){
    operator fun invoke() {
        executor.publish(InventoryCreateStore.Label.Error(this.message))
    }
}
