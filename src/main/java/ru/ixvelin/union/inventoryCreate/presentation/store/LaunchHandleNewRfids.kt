/*
 * Processes a batch of scanned RFID tags in a coroutine. It drops tags already seen, runs the rest
 * through the interactor to update accounting objects and nomenclatures, then refreshes the
 * counter, search results, filtered list and autosave through the executor. Loading is switched on
 * before the interactor call and off as the last step. The existing-RFID list in the store is
 * extended only after all other updates.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureDomain

internal fun CoroutineScope.launchHandleNewRfids(
    handledRfids: List<String>,
    factory: InventoryCreateStoreFactory,
    existingRfids: List<String>,
    executor: InventoryCreateStoreFactory.InventoryCreateExecutor,
    accountingObjects: List<AccountingObjectDomain>,
    inventoryNomenclatures: LinkedHashMap<String, InventoryNomenclatureDomain>,
    isAddNew: Boolean,
    state: () -> InventoryCreateStore.State,
    isShowSearch: Boolean,
    searchText: String
) = launch {
    if (handledRfids.isEmpty()) return@launch
    val filteredRfids = factory.rfidHandleManager.getUniqueRfidsByExist(
        listRfids = handledRfids,
        existingList = existingRfids
    )
    // Stops here when every scanned tag was already handled, so no sound plays and the loading
    // flag is not changed.
    if (filteredRfids.isEmpty()) return@launch
    executor.dispatch(InventoryCreateStoreFactory.Result.Loading(true))
    factory.soundManager.playSound()
    val result = factory.inventoryCreateInteractor.handleNewRfids(
        rfidList = filteredRfids,
        startAccountingObjects = accountingObjects,
        startInventoryNomenclatures = inventoryNomenclatures,
        isAddNew = isAddNew
    )
    executor.changeAccountingObjects(result.accountingObjects, state)
    executor.changeInventoryNomenclatures(result.inventoryNomenclatures)
    executor.updateInventoryCounter(state)
    executor.showToastHasWrittenOffAccountingObjects(result.hasWrittenOffAccountingObjects)
    // Search results are rebuilt from the interactor's fresh result, not from the store, and only
    // while search is shown.
    if (isShowSearch) executor.listenInventoryObjects(
        searchText,
        result.accountingObjects,
        result.inventoryNomenclatures,
        state
    )
    if (state().isFilterApplied) {
        executor.filteredAOlist(state)
    }
    executor.tryDynamicSendInventorySave(state, listOf(), LinkedHashMap())
    // For example, existing [A, B] and filtered [C] gives [A, B, C], so C is skipped in later
    // batches.
    executor.dispatch(InventoryCreateStoreFactory.Result.ExistingRfids(existingRfids + filteredRfids))
    executor.dispatch(InventoryCreateStoreFactory.Result.Loading(false))
}
