/*
 * Converts synced inventory nomenclature records into view items and builds the fixed parameter
 * list used to filter inventories. toItemView merges a stored record with an optional locally
 * saved copy of the same item, so edits kept on the device override the record's values.
 * getInventoryParams reads its required flags from optional system settings.
 */
package ru.ixvelin.union.inventory.data.mapper

import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity
import com.example.union_sync_api.entity.InventorySystemSettingsSyncEntity
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.StructuralParamDomain

/**
 * For comment, updateDate, userUpdated and countToAdd, a non-null value in saveParamItem wins and
 * the record's value is the fallback. For example, a saved item with comment "x" and a null
 * countToAdd gives comment "x" and the record's countToAdd. isSendToServer comes only from
 * saveParamItem and is false when there is none. A null nomenclatureId or name becomes an empty
 * string.
 */
fun InventoryNomenclatureRecordSyncEntity.toItemView(
    isSelect: Boolean,
    saveParamItem: InventoryNomenclatureView.InventoryNomenclatureItem?,
): InventoryNomenclatureView.InventoryNomenclatureItem =
    InventoryNomenclatureView.InventoryNomenclatureItem(
        id = nomenclatureId ?: "",
        name = remainsNomenclatureName ?: "",
        expectedCount = expectedCount,
        actualCount = actualCount,
        comment = saveParamItem?.comment ?: comment,
        serialNumber = remainsFactoryNumber,
        rfid = rfid,
        barcode = barcodeValue,
        recordId = id,
        updateDate = saveParamItem?.updateDate ?: updateDate,
        insertDate = insertDate,
        userUpdated = saveParamItem?.userUpdated ?: userUpdated,
        userInserted = userInserted,
        code = code,
        reserveId = reserveId,
        nomenclatureCode = remainsNomenclatureCode,
        inventoryDocumentNumber = inventoryDocumentNumber,
        actualCountDateUpdate = actualCountDateUpdate,
        countToAdd = saveParamItem?.countToAdd ?: countToAdd,
        isSendToServer = saveParamItem?.isSendToServer ?: false,
        isSelect = isSelect,
    )

/**
 * Always returns the same five params in this order. Without settings, every mandatory flag
 * passed here is false.
 */
fun getInventoryParams(
    inventorySystemSettingsSyncEntity: InventorySystemSettingsSyncEntity? = null
): List<ParamDomain> {

    // Only MOL, STRUCTURAL and BALANCE_UNIT read their flags from the settings. INVENTORY_BASE and
    // INVENTORY_CATEGORY keep their constructor defaults whatever settings are passed.
    return listOf(
        ParamDomain(
            type = ManualType.MOL,
            isMandatory = inventorySystemSettingsSyncEntity?.isMolRequired ?: false,
        ),
        StructuralParamDomain(
            type = ManualType.STRUCTURAL,
            isMandatory = inventorySystemSettingsSyncEntity?.isStructuralUnitRequired ?: false,
        ),
        ParamDomain(
            type = ManualType.BALANCE_UNIT,
            isMandatory = inventorySystemSettingsSyncEntity?.isBalanceUnitRequired ?: false,
        ),
        ParamDomain(
            type = ManualType.INVENTORY_BASE,
        ),
        BooleanParamDomain(
            manualType = ManualType.INVENTORY_CATEGORY,
        )
    )

}
