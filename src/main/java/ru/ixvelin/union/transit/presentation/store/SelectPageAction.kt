/*
 * Dispatches the page from an OnSelectPage intent as a SelectPage result.
 */
package ru.ixvelin.union.transit.presentation.store

internal class SelectPageAction(
    private val executor: TransitStoreFactory.TransitExecutor,
    private val intent: TransitStore.Intent
) {
    suspend operator fun invoke() {
        // Any other intent type throws ClassCastException here.
        executor.dispatch(TransitStoreFactory.Result.SelectPage((intent as TransitStore.Intent.OnSelectPage).selectedPage))
    }
}
