package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import ru.ixvelin.union.accountingObjects.domain.entity.resetSendServerStatus
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStoreFactory.Result
import com.example.union_sync_api.entity.resetSendServerStatus as resetUnknownSendServerStatus

// Сохраняет объекты, отмеченные для отправки на сервер, и сбрасывает у них эту отметку.
private suspend fun saveInventory(
    getState: () -> BlindInventoryAccountingObjectStore.State,
    factory: ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStoreFactory,
    executor: InventoryCreateExecutor,
) {
    // Saving comes before the flag reset, so if save throws, the objects stay marked for sending.
    if (getState().accountingObjects.isNotEmpty()) {
        factory.blindInventoryAccountingObjectInteractor.save(getState().accountingObjects.filter { it.isSendToServer })
        // Clears the flag on every object, flagged or not, keeping list order.
        executor.dispatch(Result.AccountingObjects(getState().accountingObjects.map { it.resetSendServerStatus() }))
    }
    // Unknown objects are saved the same way, whether or not accountingObjects was empty.
    if (getState().unknownObjects.isNotEmpty()) {
        factory.blindInventoryAccountingObjectInteractor.saveUnknownObjects(getState().unknownObjects.filter { it.isSendToServer })
        executor.dispatch(Result.UnknownObjects(getState().unknownObjects.map { it.resetUnknownSendServerStatus() }))
    }
}
