/*
 * Unpacks a HandleNewRfids intent and passes its rfids to the executor, together with accounting
 * objects, existing rfids and document status read from current state.
 */
package ru.ixvelin.union.transit.presentation.store

internal class HandleNewRfidsAction(
    private val executor: TransitStoreFactory.TransitExecutor,
    private val  intent: TransitStore.Intent,
    private val getState: () -> TransitStore.State,){
    suspend operator fun invoke() {
        // The intent must be HandleNewRfids, or the cast throws.
        executor.handleNewRfids(
            rfids = (intent as TransitStore.Intent.HandleNewRfids).rfids,
            accountingObjects = getState().accountingObjects,
            state = getState,
            existingRfids = getState().existingRfids,
            status = getState().transit.documentStatus,
        )

    }
}
