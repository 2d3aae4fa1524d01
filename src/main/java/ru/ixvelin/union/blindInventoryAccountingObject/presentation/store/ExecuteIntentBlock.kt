/*
 * Wraps the store executor so that a task id can be invoked like a function to load that task's
 * accounting objects.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.store

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal class ExecuteIntentBlock(
    private val executor: BlindInventoryAccountingObjectStoreFactory.InventoryCreateExecutor,
) {
    /**
     * Returns the executor's Result unchanged, so callers must handle any failure it carries.
     */
    suspend operator fun invoke(taskId: Long): Result<List<AccountingObjectDomain>> =
        executor.loadRecords(taskId = taskId)
}
