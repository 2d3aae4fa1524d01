/*
 * Forwards paginator failures to the executor's error handling.
 */
package ru.ixvelin.union.inventories.presentation.store

internal class PaginatorErrorHandler(private val executor: InventoriesStoreFactory.InventoriesExecutor) {

    suspend operator fun invoke(e: Throwable) {
        executor.handleError(e)
    }
}
