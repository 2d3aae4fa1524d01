package ru.ixvelin.union.transit.presentation.store

import kotlinx.coroutines.CoroutineScope
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus

/**
 * Coroutine body that looks up accounting objects by an NFC tag within the visible list and
 * reports the result to the executor.
 */
internal class NfcAccountingObjectsLoader(
    private val nfc: String,
    private val executor: TransitStoreFactory.TransitExecutor,
    private val documentStatus: DocumentStatus,
    private val factory: TransitStoreFactory,
    private val accountingObjects: List<AccountingObjectDomain>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty tag does nothing and never touches the loading flag.
        if (nfc.isEmpty()) return
        executor.dispatch(TransitStoreFactory.Result.Loading(true))

        // Поиск ТО по метке выполняется только для созданного или заполняемого документа
        if (documentStatus == DocumentStatus.CREATED || documentStatus == DocumentStatus.ON_FORMATION) {
            val loadedAccountingObjects = factory.transitInteractor.findAccountingObjectsByNfc(
                nfc = nfc,
                visibleAccountingObjects = accountingObjects
            )
            executor.dispatch(
                TransitStoreFactory.Result.AccountingObjects(loadedAccountingObjects)
            )
        }
        // Runs for every status, so the flag set above is cleared even when the search is skipped.
        // If the search throws, this line is not reached.
        executor.dispatch(TransitStoreFactory.Result.Loading(false))
    }
}
