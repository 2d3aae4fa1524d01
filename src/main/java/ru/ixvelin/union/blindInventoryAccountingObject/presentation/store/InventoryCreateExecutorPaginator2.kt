package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor

// Paginator: обработка ошибки загрузки.
private fun paginatorError(
    executor: InventoryCreateExecutor,
    e: Throwable,
) {
    // Loading failures are not retried here; the executor handles them.
    executor.handleError(e)
}
