/*
 * Wraps an NfcAccountingObjectsLoader as a suspend function on a CoroutineScope. Invoking it
 * launches the loader as a new coroutine in that scope with the default context and start mode. It
 * returns that Job at once without waiting for the load, and cancelling the Job cancels the
 * loader.
 */
package ru.ixvelin.union.transit.presentation.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus

internal class NfcLoadLauncher(
    private val nfc: String,
    private val executor: TransitStoreFactory.TransitExecutor,
    private val documentStatus: DocumentStatus,
    private val factory: TransitStoreFactory,
    private val accountingObjects: List<AccountingObjectDomain>
) : suspend CoroutineScope.() -> Job {
    override suspend fun invoke(scope: CoroutineScope): Job {
        return scope.launch(
            block = NfcAccountingObjectsLoader(
                nfc = nfc,
                executor = executor,
                documentStatus = documentStatus,
                factory = factory,
                accountingObjects = accountingObjects
            )
        )
    }
}
