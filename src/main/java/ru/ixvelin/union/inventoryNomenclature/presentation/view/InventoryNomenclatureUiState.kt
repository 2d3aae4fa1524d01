/*
 * Holds, as one immutable value, what the inventory nomenclature screen shows: the inventory
 * document, its nomenclature list and object counter, search and filter state, dialog state,
 * loading flags and the enabled or visible state of the save, complete and drop actions. All
 * fields are val, so a changed state is a new instance, usually made with the data-class copy.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import com.example.union_sync_api.entity.InventoryRulesSettingsEntity
import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryObjectCounter
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.inventoryNomenclature.domain.NomenclatureByBarcodeDialog

/**
 * Five parameters have no default and must be passed on every construction: the document, the
 * reading-mode tab, the nullable barcode dialog, the consignment dialog list and the change-status
 * permission. Other fields start false, empty, zero or null, except dialogType (NONE) and
 * loadingTitleId (the save-loading string).
 */
data class InventoryNomenclatureUiState(
    val inventoryDocument: InventoryCreateDomain,
    val isHideFoundAccountingObjects: Boolean = false,
    val isLoading: Boolean = false,
    val dialogType: AlertType = AlertType.NONE,
    val readingModeTab: ReadMode,
    val canUpdate: Boolean = false,
    val canComplete: Boolean = false,
    val canReset: Boolean = false,
    val searchText: String = "",
    val isShowSearch: Boolean = false,

    val isDynamicSaveInventory: Boolean = false,
    val isCompleteLoading: Boolean = false,

    val canChangeInventory: Boolean = false,

    val saveEnabled: Boolean = false,
    val completeEnabled: Boolean = false,
    val dropEnabled: Boolean = false,
    val showComplete: Boolean = false,
    val isExistNonMarkingAccountingObject: Boolean = false,
    val inventoryNomenclatures: List<InventoryNomenclatureView> = listOf(),
    val inventoryObjectCounter: InventoryObjectCounter = InventoryObjectCounter(),
    val selectedPage: Int = 0,
    val loadingTitleId: Int = R.string.inventory_save_loading,
    val isFilterApplied: Boolean = false,
    val nomenclatureByBarcodeDialog: NomenclatureByBarcodeDialog?,
    val consignmentDialogList: List<Pair<Int, InventoryNomenclatureView.ConsignmentView>>,
    val targetIndex: Int? = null,
    val unknownRecords: List<InventoryUnknownNomenclatureRecordEntity> = emptyList(),
    val inventoryRulesSettings: InventoryRulesSettingsEntity? = null,
    val isChangeStatusPermission: Boolean
)
