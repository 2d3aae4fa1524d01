/*
 * Turns the store's State into the InventoryCreateUiState the view renders. Most fields are copied
 * unchanged; a few flags, the loading message and the counter are derived from document status,
 * permissions, loading flags and the selected page.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.R
import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.inventoryCreate.domain.InventoryPage
import ru.ixvelin.union.inventoryCreate.presentation.view.InventoryCreateUiState

@Suppress("CyclomaticComplexMethod")
internal fun InventoryCreateStore.State.toInventoryCreateUiState(): InventoryCreateUiState {
    // True only when the document is not COMPLETED and canUpdate holds; it is also combined with
    // !isLoading for isNotCompleteStatusAndNotLoading.
    val isNotCompleteStatus = inventoryDocument.inventoryStatus != InventoryStatus.COMPLETED && canUpdate
    // False while either a save or a completion is loading, e.g. canUpdate=true with
    // isLoading=true gives false.
    val canMutateRootState = canUpdate && !isLoading && !isCompleteLoading
    val isInProgress = inventoryDocument.inventoryStatus == InventoryStatus.IN_PROGRESS && canUpdate
    // Unlike isInProgress, this depends on canComplete rather than canUpdate.
    val isInProgressCanComplete =
        inventoryDocument.inventoryStatus == InventoryStatus.IN_PROGRESS && canComplete
    // Completion loading takes precedence: if isCompleteLoading is set, the confirm message is
    // shown whatever isLoading is.
    val loadingMessage = if (isCompleteLoading) {
        R.string.inventory_confirm_loading
    } else {
        R.string.inventory_save_loading
    }
    // The when over InventoryPage is exhaustive, so adding a page means choosing its counter here.
    val counterSource = when (selectedPage) {
        InventoryPage.ACCOUNTING_OBJECT -> accountingObjectCounter
        InventoryPage.RESERVES -> reservesCounter
    }

    return InventoryCreateUiState(
        inventoryDocument = inventoryDocument,
        isHideFoundAccountingObjects = isHideFoundAccountingObjects,
        isAddNew = isAddNew,
        isLoading = isLoading,
        dialogType = dialogType,
        readingModeTab = readingModeTab,
        canUpdate = canUpdate,
        canComplete = canComplete,
        canReset = canReset,
        searchText = searchText,
        isShowSearch = isShowSearch,
        isDynamicSaveInventory = isDynamicSaveInventory,
        isCompleteLoading = isCompleteLoading,
        isNotCompleteStatus = isNotCompleteStatus,
        isNotCompleteStatusAndNotLoading = isNotCompleteStatus && !isLoading,
        canMutateRootState = canMutateRootState,
        isInProgress = isInProgress,
        isInProgressCanComplete = isInProgressCanComplete,
        isExistNonMarkingAccountingObject = isExistNonMarkingAccountingObject,
        accountingObjects = uiAccountingObjects,
        rightsPanelUiState = emptyList(),
        counterSource = counterSource,
        selectedPage = selectedPage,
        loadingMessage = loadingMessage,
        isFilterApplied = isFilterApplied
    )
}
