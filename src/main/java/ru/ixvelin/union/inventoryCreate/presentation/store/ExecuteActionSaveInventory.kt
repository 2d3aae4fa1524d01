/*
 * Loads the inventory by the id from the launch arguments and stores the dynamic-save module
 * setting in the store. It then refreshes the displayed accounting objects and the inventory
 * counter.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

/**
 * Загрузка инвентаризации, настройки динамического сохранения,
 * обновление объектов учета и счетчика инвентаризации
 */
internal class ExecuteActionSaveInventory(
    private val factory: InventoryCreateStoreFactory,
    private val executor: InventoryCreateStoreFactory.InventoryCreateExecutor,
    private val getState: () -> InventoryCreateStore.State,
) {
    suspend operator fun invoke() {
        // A missing document id becomes an empty string rather than null.
        val inventoryId = factory.inventoryCreateArguments.inventoryDocument.id.orEmpty()

        factory.inventoryCreateInteractor.getInventoryById(
            inventoryId,
            true
        ) // Получение инвентаризации по id
        val isDynamicSaveInventory = factory.moduleSettingsInteractor.getDynamicSaveInventory()
        executor.dispatch(
            InventoryCreateStoreFactory.Result.IsDynamicSaveInventory(
                isDynamicSaveInventory
            )
        )
        // Both refreshes receive getState rather than a snapshot, so each one reads the state as
        // it stands when it runs.
        executor.updateUiAccountingObjects(getState)
        executor.updateInventoryCounter(getState)
    }
}
