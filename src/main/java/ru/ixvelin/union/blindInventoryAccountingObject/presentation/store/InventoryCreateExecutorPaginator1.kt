package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStoreFactory.Result

// Paginator: передаёт загруженный список объектов учёта в состояние.
private fun paginatorResult1(
    executor: InventoryCreateExecutor,
    list: List<AccountingObjectDomain>,
) {
    // Replaces the whole accountingObjects state with the loaded list; nothing is merged with
    // objects already in state.
    executor.dispatch(Result.AccountingObjects(list))
}
