package ru.ixvelin.union.transit.presentation.store

import ru.ixvelin.union.documents.domain.entity.DocumentStatus

internal suspend inline fun TransitStoreFactory.TransitExecutor.changeStatusToForExecution(
    noinline getState: () -> TransitStore.State,
    factory: TransitStoreFactory,
) {
    // Only documents still ON_FORMATION advance.
    if (getState().transit.documentStatus != DocumentStatus.ON_FORMATION) return

    val id = getState().transit.id ?: return

    val transit = factory.transitInteractor.changeStatusToForExecution(id)
    // Both interactor calls finish before anything is dispatched, so state never shows the new
    // status alongside the old records.
    val accountingObject = factory.transitInteractor.changeRecordsStatusIsFound(
        accountingObjects = getState().accountingObjects,
        documentId = id,
    )
    dispatch(TransitStoreFactory.Result.AccountingObjects(accountingObject))
    dispatch(TransitStoreFactory.Result.Transit(transit))
}
