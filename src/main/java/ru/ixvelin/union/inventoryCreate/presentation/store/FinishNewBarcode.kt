/*
 * Refreshes the filtered list only when a filter is applied. The dynamic inventory save is then
 * attempted either way.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

suspend fun InventoryCreateStoreFactory.InventoryCreateExecutor.finishNewBarcode(getState: () -> InventoryCreateStore.State) {
    if (getState().isFilterApplied)
        filteredAOlist(getState)
    tryDynamicSendInventorySave(
        getState = getState,
        readerDictionary = listOf(),
        regExStrings = mutableMapOf()
    )
}
