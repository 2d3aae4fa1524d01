package ru.ixvelin.union.inventoryNomenclature.presentation.store

import ru.ixvelin.union.R
import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.inventoryNomenclature.presentation.view.InventoryNomenclatureUiState

/**
 * The derived flags are computed here, not stored. Not-completed flags also need canUpdate, and
 * canSave is off while either loading flag is set. Example: IN_PROGRESS with canUpdate false and
 * canComplete true gives isInProgressCompletable true but isNotCompleted false. loadingText falls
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
    isDynamicSaveInventory = this.isDynamicSaveInventory,
    isCompleteLoading = this.isCompleteLoading,
    isNotCompleted = (inventoryDocument.inventoryStatus != InventoryStatus.COMPLETED && canUpdate),
    isNotCompletedAndIdle = (inventoryDocument.inventoryStatus != InventoryStatus.COMPLETED && canUpdate) && !isLoading,
    canSave = canUpdate && !isLoading && !isCompleteLoading,
    isInProgressUpdatable = inventoryDocument.inventoryStatus == InventoryStatus.IN_PROGRESS && canUpdate,
    isInProgressCompletable = inventoryDocument.inventoryStatus == InventoryStatus.IN_PROGRESS && canComplete,
    nomenclatureList = uiNomenclatureRecords,
    reservesCounter = reservesCounter,
    selectedPage = selectedPage,
    loadingText = if (isCompleteLoading) R.string.inventory_confirm_loading else R.string.inventory_save_loading,
    isFilterApplied = isFilterApplied,
    nomenclatureByBarcodeDialog = nomenclatureByBarcodeDialog,
    consignmentDialogList = consignmentDialogList,
    indexOfSelectedConsignment = indexOfSelectedConsignment,
    unknownObject = unknownRecords,
    inventoryRulesSettings = inventoryRulesSettings,
    isChangeStatusPermission = isChangeStatusPermission
)
