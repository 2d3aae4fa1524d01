/*
 * Handles a date-arrow click by having the interactor compute new rotated dates from the current
 * ones and the clicked date, then dispatching them as a RotatedDate result.
 */
package ru.ixvelin.union.inventories.presentation.store

internal class ExecuteIntentDateArrowClicked(
    private val factory: InventoriesStoreFactory,
    private val getState: () -> InventoriesStore.State,
    private val intent: InventoriesStore.Intent,
    private val executor: InventoriesStoreFactory.InventoriesExecutor
) {
    suspend operator fun invoke() {
        // The intent must be OnDateArrowClicked, or the cast throws before anything is dispatched.
        val rotatedDates = factory.inventoriesInteractor.resolveRotatedDates(
            getState().rotatedDates,
            (intent as InventoriesStore.Intent.OnDateArrowClicked).date
        )
        executor.dispatch(InventoriesStoreFactory.Result.RotatedDate(rotatedDates))
    }
}
