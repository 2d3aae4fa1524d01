package ru.ixvelin.union.inventoryNomenclature.presentation.store

import ru.ixvelin.union.R
import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.inventoryNomenclature.presentation.view.InventoryNomenclatureUiState

/**
 * The derived flags are computed here, not stored. Not-completed flags also need canUpdate, and
 * saveEnabled is off while either loading flag is set. Example: IN_PROGRESS with canUpdate false and
 * canComplete true gives completeEnabled true but canChangeInventory false. loadingTitleId falls
 * back to the save text whenever isCompleteLoading is false, even when nothing is loading.
 */
fun InventoryNomenclatureStore.State.toInventoryNomenclatureUiState(): InventoryNomenclatureUiState = InventoryNomenclatureUiState(
    inventoryDocument = this.inventoryDocument,
    isHideFoundAccountingObjects = this.isHideFoundAccountingObjects,
    isLoading = this.isLoading,
    dialogType = this.dialogType,
    readingModeTab = this.readingModeTab,
    canUpdate = this.canUpdate,
    canComplete = this.canComplete,
    canReset = this.canReset,
    isShowSearch = this.isShowSearch,
    searchText = this.searchText.orEmpty(),
    isDynamicSaveInventory = this.isDynamicSaveInventory,
    isCompleteLoading = this.isCompleteLoading,
    canChangeInventory = (inventoryDocument.inventoryStatus != InventoryStatus.COMPLETED && canUpdate),
    dropEnabled = (inventoryDocument.inventoryStatus != InventoryStatus.COMPLETED && canUpdate) && !isLoading,
    saveEnabled = canUpdate && !isLoading && !isCompleteLoading,
    showComplete = inventoryDocument.inventoryStatus == InventoryStatus.IN_PROGRESS && canUpdate,
    completeEnabled = inventoryDocument.inventoryStatus == InventoryStatus.IN_PROGRESS && canComplete,
    inventoryNomenclatures = uiNomenclatureRecords,
    inventoryObjectCounter = reservesCounter,
    selectedPage = selectedPage,
    loadingTitleId = if (isCompleteLoading) R.string.inventory_confirm_loading else R.string.inventory_save_loading,
    isFilterApplied = isFilterApplied,
    nomenclatureByBarcodeDialog = nomenclatureByBarcodeDialog,
    consignmentDialogList = consignmentDialogList,
    targetIndex = indexOfSelectedConsignment,
    unknownRecords = unknownRecords,
    inventoryRulesSettings = inventoryRulesSettings,
    isChangeStatusPermission = isChangeStatusPermission
)
