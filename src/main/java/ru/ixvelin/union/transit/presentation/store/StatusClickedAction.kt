/*
 * Hands the accounting object from an OnStatusClicked intent to the executor's status-click
 * handler along with the state getter; any other intent makes the cast throw.
 */
package ru.ixvelin.union.transit.presentation.store

internal class StatusClickedAction(
    private val executor: TransitStoreFactory.TransitExecutor,
    private val getState: () -> TransitStore.State,
    private val  intent: TransitStore.Intent,
    ){
    suspend operator fun invoke() {
        executor.onStatusClicked(
            getState = getState,
            accountingObject = (intent as TransitStore.Intent.OnStatusClicked).accountingObject
        )
    }
}
