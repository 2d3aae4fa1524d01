/*
 * Dispatches Result.Loading(true) to put the store into its loading state. This function never
 * turns loading off.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStoreFactory.Result

suspend fun InventoryCreateStoreFactory.InventoryCreateExecutor.markFilteredAOlistLoading() {
    dispatch(Result.Loading(true))
}
