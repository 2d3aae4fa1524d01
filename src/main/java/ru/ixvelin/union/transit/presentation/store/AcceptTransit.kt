package ru.ixvelin.union.transit.presentation.store

import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus

internal suspend inline fun TransitStoreFactory.TransitExecutor.acceptTransit(
    noinline getState: () -> TransitStore.State,
    factory: TransitStoreFactory,
) {
    // Returns before saving when checkMandatoryFields reports true.
    if (checkMandatoryFields(getState)) return

    // Сохранение документа
    saveDocument(getState)

    val accountingObjects = getState().accountingObjects
    // With no accounting objects the document is saved but never accepted.
    if (accountingObjects.isEmpty()) return

    // Документ принимается, только если найден хотя бы один объект учёта
    accountingObjects.forEach { accountingObject ->
        if (accountingObject.inventoryStatus != InventoryAccountingObjectStatus.NOT_FOUND) {
            dispatch(TransitStoreFactory.Result.Loading(true))
            factory.transitInteractor
                .acceptDocument(
                    accountingObjects = getState().accountingObjects,
                    document = getState().transit,
                    params = getState().params,
                    isSelectedDestination = getState().isSelectedDestination,
                )
            dispatch(TransitStoreFactory.Result.Loading(false))
            publish(TransitStore.Label.GoBack)
            return
        }
    }
}
