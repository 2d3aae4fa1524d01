/*
 * Wraps an RfidsAccountingObjectsLoader as a suspend function on a CoroutineScope. Invoking it
 * launches the loader there and returns its Job at once, so callers can cancel or join the load
 * rather than wait for it.
 */
package ru.ixvelin.union.transit.presentation.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus

internal class RfidsLoadLauncher(
    private val rfids: List<String>,
    private val factory: TransitStoreFactory,
    private val existingRfids: List<String>,
    private val executor: TransitStoreFactory.TransitExecutor,
    private val getState: () -> TransitStore.State,
    private val documentStatus: DocumentStatus,
    private val accountingObjects: List<AccountingObjectDomain>
) : suspend CoroutineScope.() -> Job {
    override suspend fun invoke(scope: CoroutineScope): Job {
        // getState is handed over uncalled rather than as a State value, so each call the loader
        // makes reads the state current at that time.
        return scope.launch(
            block = RfidsAccountingObjectsLoader(
                rfids = rfids,
                factory = factory,
                existingRfids = existingRfids,
                executor = executor,
                getState = getState,
                documentStatus = documentStatus,
                accountingObjects = accountingObjects
            )
        )
    }
}
