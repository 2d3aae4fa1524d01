/*
 * Forwards a choose-accounting-object click to the executor, passing the state getter rather than
 * a snapshot.
 */
package ru.ixvelin.union.transit.presentation.store

internal class ChooseAccountingObjectClickedAction(
    private val executor: TransitStoreFactory.TransitExecutor,
    private val getState: () -> TransitStore.State){
     operator fun invoke() {
        executor.onChooseAOClicked(getState)
    }
}
