/*
 * Shows the filter, using the params already in state or, when those are null, the interactor's
 * filters.
 */
package ru.ixvelin.union.inventories.presentation.store

internal class ExecuteIntentShowFilter(
    private val executor: InventoriesStoreFactory.InventoriesExecutor,
    private val getState: () -> InventoriesStore.State,
    private val factory: InventoriesStoreFactory
) {
    suspend operator fun invoke() {
        // getFilters is called only when the state holds no params.
        executor.publish(
            InventoriesStore.Label.ShowFilter(
                getState().params ?: factory.inventoriesInteractor.getFilters()
            )
        )
    }
}
