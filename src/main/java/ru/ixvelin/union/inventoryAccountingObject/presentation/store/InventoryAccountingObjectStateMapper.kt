/*
 * Turns the store's State into the InventoryAOUiState the screen renders. Most fields are copied
 * unchanged, while the edit, save, button-visibility, loading-text and counter values are derived
 * from the document status, the permission flags and the two loading flags.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import ru.ixvelin.union.R
import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.inventoryAccountingObject.presentation.view.InventoryAOUiState
import ru.ixvelin.union.inventoryCreate.domain.InventoryPage

fun InventoryAccountingObjectStore.State.toInventoryCreateUiState(): InventoryAOUiState {
    val countedAccountingObjects = uiAccountingObjects
    // Editing needs both a document that is not COMPLETED and update permission, so a COMPLETED
    // document stays read-only even when canUpdate is true.
    val canEdit = inventoryDocument.inventoryStatus != InventoryStatus.COMPLETED && canUpdate
    // Saving is disabled while either ordinary or completion loading is running.
    val canSave = canUpdate && !isLoading && !isCompleteLoading

    // Both the post and complete buttons show only while the document is IN_PROGRESS; any other
    // status hides them whatever the permissions.
    val postButtonVisible = inventoryDocument.inventoryStatus == InventoryStatus.IN_PROGRESS
            && canUpdate
    val completeButtonVisible = inventoryDocument.inventoryStatus == InventoryStatus.IN_PROGRESS
            && canComplete

    // Completion loading wins: if both loading flags are set, the confirm text is chosen.
    val loadingTextId = if (isCompleteLoading) R.string.inventory_confirm_loading
    else R.string.inventory_save_loading
    // The counter follows the selected tab, and because the when covers every InventoryPage value,
    // a new page value forces a branch here.
    val counter = when (selectedPage) {
        InventoryPage.ACCOUNTING_OBJECT -> this.accountingObjectCounter
        InventoryPage.RESERVES -> this.reservesCounter
    }

    // canEditNotLoading also turns false during loading, and displayUnmarkedAccountingObjects
    // falls back to true when inventoryRulesSettings is null.
    return InventoryAOUiState(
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
        isDynamicSave = isDynamicSaveInventory,
        isCompleteLoading = isCompleteLoading,
        canEdit = canEdit,
        canEditNotLoading = canEdit && !isLoading,
        canSave = canSave,
        isPostButtonVisible = postButtonVisible,
        isCompleteButtonVisible = completeButtonVisible,
        isExistNonMarkingAccountingObject = isExistNonMarkingAccountingObject,
        countedAccountingObjects = countedAccountingObjects,
        counter = counter,
        inventoryPage = selectedPage,
        loadingTextId = loadingTextId,
        isFilterApplied = isFilterApplied,
        inventoryByBarcodeDialog = inventoryByBarcodeDialog,
        accountingObjectByStatusChangeDialog = accountingObjectByStatusChangeDialog,
        displayUnmarkedAccountingObjects = inventoryRulesSettings?.displayUnmarkedAccountingObjectsFlag
            ?: true,
        isChangeStatusPermission = isChangeStatusPermission,
    )
}
