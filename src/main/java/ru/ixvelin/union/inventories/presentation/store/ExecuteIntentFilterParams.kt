/*
 * Applies a filter result by dispatching the new params, resetting the executor, then having the
 * paginator load a page with ExecuteIntentLoadPage.
 */
package ru.ixvelin.union.inventories.presentation.store

internal class ExecuteIntentFilterParams(
    private val executor: InventoriesStoreFactory.InventoriesExecutor,
    private val intent: InventoriesStore.Intent,
    private val getState: () -> InventoriesStore.State
) {
    suspend operator fun invoke() {
        // The intent must be OnFilterResult, or the cast throws before any dispatch.
        executor.dispatch(
            InventoriesStoreFactory.Result.FilterParams(
                (intent as InventoriesStore.Intent.OnFilterResult).params
            )
        )
        executor.reset()

        // The loader reads params through getState when it runs, which is after the FilterParams
        // dispatch and the reset.
        executor.paginator.loadPage(ExecuteIntentLoadPage(getState, executor)::invoke)
    }
}
