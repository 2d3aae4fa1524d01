package ru.ixvelin.union.transit.presentation.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import reader.ReadMode

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus

internal class HandleNewBarcodesAction(
    private val barcode: String,
    private val executor: TransitStoreFactory.TransitExecutor,
    private val documentStatus: DocumentStatus,
    private val factory: TransitStoreFactory,
    private val accountingObjects: List<AccountingObjectDomain>,
    private val readingModeTab: ReadMode
) {
    /**
     * Runs in the caller's scope and returns the Job so the caller can cancel or join it.
     */
    operator fun invoke(scope: CoroutineScope): Job = scope.launch {
        // An empty barcode returns before Loading is set, so the flag never toggles.
        if (barcode.isEmpty()) return@launch
        executor.dispatch(TransitStoreFactory.Result.Loading(true))
        // Only CREATED and ON_FORMATION documents add objects by barcode; other statuses only
        // search the existing list.
        val list = if (documentStatus == DocumentStatus.CREATED ||
            documentStatus == DocumentStatus.ON_FORMATION
        ) {
            factory.transitInteractor.addAccountingObjectsByBarcode(
                accountingObjects,
                barcode,
                readingModeTab == ReadMode.SN
            )
        } else {
            factory.transitInteractor.findAccountingObjectsByBarcode(accountingObjects, barcode)
        }
        executor.dispatch(TransitStoreFactory.Result.Loading(false))
        executor.dispatch(TransitStoreFactory.Result.AccountingObjects(list))
    }
}
