/*
 * Shows the search view, then subscribes to inventory objects with an empty search text, an empty
 * current object list and a fresh map. getState is passed so the listener reads the current state.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

internal class ExecuteIntentListenInventory(
    private val executor: InventoryCreateStoreFactory.InventoryCreateExecutor,
    private val getState: () -> InventoryCreateStore.State,
) {
    suspend operator fun invoke() {
        // Отображение поиска
        executor.dispatch(
            InventoryCreateStoreFactory.Result.IsShowSearch(true)
        )

        // Подписка на объекты инвентаризации с пустым текстом поиска
        executor.listenInventoryObjects(
            searchText = "",
            currentAccountingObjects = emptyList(),
            currentAccountingObjectsMap = mutableMapOf(),
            getState = getState
        )
    }
}
