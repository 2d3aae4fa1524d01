/*
 * Turns a synced blind-inventory entity into its domain model. Most fields are copied as is, the
 * state id becomes an InventoryStatus constant, and the four planned and actual start/end dates go
 * through getMillisDateFromServerFormat. documentInfo is built from the linked sync entities as a
 * fixed list of display parameters.
 */
package ru.ixvelin.union.blindInventories.data

import com.example.union_sync_api.entity.BlindInventorySyncEntity
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import ru.ixvelin.union.blindInventories.domain.BlindInventoryDomain
import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.structural.data.mapper.toStructuralDomain

fun BlindInventorySyncEntity.toDomain(): BlindInventoryDomain {
    // A null inventoryStateId gives a null status. A non-null id that matches no InventoryStatus
    // constant name makes valueOf throw IllegalArgumentException, which fails the whole mapping.
    return BlindInventoryDomain(
        id = id,
        cancel = cancel,
        insertDate = insertDate,
        updateDate = updateDate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        inventoryStatus = inventoryStateId?.let { InventoryStatus.valueOf(it) },
        molId = molId,
        structuralUnitId = structuralUnitId,
        balanceUnitId = balanceUnitId,
        creationDate = creationDate,
        plannedInventoryStartDate = plannedInventoryStartDate.getMillisDateFromServerFormat(),
        plannedInventoryEndDate = plannedInventoryEndDate.getMillisDateFromServerFormat(),
        inventoryStartDate = inventoryStartDate.getMillisDateFromServerFormat(),
        inventoryEndDate = inventoryEndDate.getMillisDateFromServerFormat(),
        addRegistersOnDate = addRegistersOnDate,
        inventoryBaseId = inventoryBaseId,
        inventoryBaseDocumentNumber = inventoryBaseDocumentNumber,
        inventoryBaseDocumentDate = inventoryBaseDocumentDate,
        comment = comment,
        uniqueIdentifier = uniqueIdentifier,
        plantId = plantId,
        locationId = locationId,
        documentInfo = buildDocumentInfo()
    )
}

/**
 * Always returns five entries in this order: balance unit, structural units, plant, store, MOL. A
 * missing linked entity still yields its entry with a null id and an empty or blank value, so each
 * type is always present.
 */
fun BlindInventorySyncEntity.buildDocumentInfo(): List<ParamDomain> {
    val result = mutableListOf<ParamDomain>()

    result.add(
        ParamDomain(
            id = balanceUnitSyncEntity?.id,
            value = balanceUnitSyncEntity?.catalogItemName ?: balanceUnitSyncEntity?.name ?: "",
            type = ManualType.BALANCE_UNIT,
        )
    )
    result.add(
        StructuralParamDomain(
           structurals = structuralSyncEntity?.map { it.toStructuralDomain() } ?: emptyList(),
           type = ManualType.STRUCTURAL
        )
    )
    // The value is the code, a space, then catalogItemName or else name. For example, code P1 with
    // only name Main gives "P1 Main", and a missing plant gives a lone space. The store entry
    // below follows the same rule.
    result.add(
        ParamDomain(
            id = plantSyncEntity?.id,
            value = "${plantSyncEntity?.code ?: ""}${" "}${plantSyncEntity?.catalogItemName ?: plantSyncEntity?.name 
                ?: ""}",
            type = ManualType.PLANT
        )
    )
    result.add(
        ParamDomain(
            id = storeSyncEntity?.id,
            value = "${storeSyncEntity?.code ?: ""}${" "}${storeSyncEntity?.catalogItemName ?: storeSyncEntity?.name 
                ?: ""}",
            type = ManualType.STORE_FROM
        )
    )
    result.add(
        ParamDomain(
            id = molSyncEntity?.id,
            value = molSyncEntity?.catalogItemName ?: molSyncEntity?.fullName ?: "",
            type = ManualType.MOL
        )
    )
    return result.toList()
}
