/*
 * Suspends while the executor handles a confirm-action click, handing over the state getter so it
 * reads current state.
 */
package ru.ixvelin.union.transit.presentation.store

internal class ConfirmActionClickAction(
    private val executor: TransitStoreFactory.TransitExecutor,
    private val getState: () -> TransitStore.State,){
    suspend operator fun invoke() {
            executor.handleOnConfirmActionClick(getState)
    }
}
