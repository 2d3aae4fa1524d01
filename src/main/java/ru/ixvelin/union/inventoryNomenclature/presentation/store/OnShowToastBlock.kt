package ru.ixvelin.union.inventoryNomenclature.presentation.store

/**
 * Блок выведения тоста
 *
 * @param executor [InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor]
 * @param message сообщение для тоста
 */
internal class OnShowToastBlock(
    private val executor: InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor,
    private val message: String
) {
    /**
     * Every message from this block goes out as an Error label, so it is shown as an error.
     */
    suspend operator fun invoke() {
        executor.publish(InventoryNomenclatureStore.Label.Error(message))
    }
}
