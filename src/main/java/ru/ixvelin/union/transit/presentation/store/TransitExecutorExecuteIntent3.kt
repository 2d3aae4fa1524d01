/*
 * Resyncs the store with the saved transit once the document has left the CREATED and ON_FORMATION
 * statuses. The executor receives the transit's params, its accounting objects as a result, and an
 * empty existing-rfids list; otherwise nothing is dispatched.
 */
package ru.ixvelin.union.transit.presentation.store

import ru.ixvelin.union.documents.domain.entity.DocumentStatus

internal class TransitExecutorExecuteIntent3(
    private val getState: () -> TransitStore.State,
    private val executor: TransitStoreFactory.TransitExecutor){
    operator fun invoke() {
        // Past formation, show the document's stored params and objects instead of the editable ones
        if (getState().transit.documentStatus != DocumentStatus.CREATED &&
            getState().transit.documentStatus != DocumentStatus.ON_FORMATION
        ){
            executor.changeParams(getState().transit.params)
            executor.dispatch(TransitStoreFactory.Result.AccountingObjects(getState().transit.accountingObjects))
            executor.dispatch(TransitStoreFactory.Result.ExistingRfids(emptyList()))
        }
    }
}
