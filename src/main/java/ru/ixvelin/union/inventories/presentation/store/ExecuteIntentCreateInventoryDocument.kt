/*
 * Publishes the CreateInventoryDocument label through the executor, with no state read and no
 * result dispatched.
 */
package ru.ixvelin.union.inventories.presentation.store

internal class ExecuteIntentCreateInventoryDocument(
    private val executor: InventoriesStoreFactory.InventoriesExecutor
) {
    suspend operator fun invoke() {
        executor.publish(InventoriesStore.Label.CreateInventoryDocument)
    }
}
