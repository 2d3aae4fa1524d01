package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.BalanceUnitSyncEntity
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.InventoryCheckerSyncEntity
import com.example.union_sync_api.entity.InventoryCreateSyncEntity
import com.example.union_sync_api.entity.InventorySyncEntity
import com.example.union_sync_impl.entity.InventoryDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.InventoryDtoV2

internal fun InventoryCreateSyncEntity.toInventoryDb() = InventoryDb(
    id = id,
    structuralId = structuralId,
    employeeId = employeeId,
    bookkeepingInvoiceId = bookkeepingInvoiceId,
    inventoryStatus = inventoryStatus,
    creationDate = creationDate,
    insertDate = insertDate,
    updateDate = insertDate,
    code = code,
    name = name,
    userInserted = userInserted,
    userUpdated = userUpdated,
    inventoryBaseId = inventoryBaseId,
    comment = comment,
    inventoryStartDate = inventoryStartDate,
    inventoryEndDate = inventoryEndDate,
    balanceUnitId = balanceUnitId,
    inventoryTypeId = inventoryTypeId,
    isFixedAsset = isFixedAsset,
    isMarkedTMC = isMarkedTMC,
    isNotWriteOff = isNotWriteOff,
    isWriteOff = isWriteOff,
    viewed = viewed,
    plannedStartDate = plannedStartDate,
    plannedEndDate = plannedEndDate,
    plantId = plantId,
    storeId = storeId
)

internal fun InventoryCreateSyncEntity.toInventoryDto() =
    InventoryDtoV2(id = id, code = code, inventoryTypeId = inventoryTypeId)

internal fun InventoryDb.toInventorySyncEntity(
    balanceUnit: BalanceUnitSyncEntity?,
    inventoryBase: EnumSyncEntity?,
    checkers: List<InventoryCheckerSyncEntity>?
) = InventorySyncEntity(
    id = id,
    creationDate = creationDate,
    structuralSyncEntities = null,
    balanceUnitSyncEntity = balanceUnit,
    mol = null,
    bookkeepingInvoiceSyncEntity = null,
    inventoryStatus = inventoryStatus,
    insertDate = insertDate,
    updateDate = updateDate,
    code = code,
    name = name,
    userInserted = userInserted,
    userUpdated = userUpdated,
    inventoryBaseSyncEntity = inventoryBase,
    checkers = checkers,
    isFixedAsset = isFixedAsset,
    isMarkedTMC = isMarkedTMC,
    isRemains = false,
    comment = comment,
    bookkeepingInvoiceId = bookkeepingInvoiceId,
    inventoryStartDate = inventoryStartDate,
    inventoryEndDate = inventoryEndDate,
    inventoryTypeId = inventoryTypeId,
    inventoryBaseDocumentNumber = null,
    inventoryBaseDocumentDate = null,
    isNotWriteOff = isNotWriteOff,
    isWrittenOff = false,
    isWriteOff = isWriteOff,
    isNotWrittenOff = false,
    viewed = viewed,
    plannedStartDate = plannedStartDate,
    plannedEndDate = plannedEndDate,
    uniqueIdentifier = null,
    plantSyncEntity = null,
    storeSyncEntity = null
)

/** The server's inventory carries only its id, code and type; the rest stays empty. */
internal fun InventoryDtoV2.toInventorySyncEntity(checkers: List<InventoryCheckerSyncEntity>) = InventorySyncEntity(
    id = id, creationDate = null, structuralSyncEntities = emptyList(), balanceUnitSyncEntity = null,
    mol = null, bookkeepingInvoiceSyncEntity = null, inventoryStatus = "", insertDate = null,
    updateDate = null, code = code, name = null, userInserted = null, userUpdated = null,
    inventoryBaseSyncEntity = null, checkers = checkers, isFixedAsset = false, isMarkedTMC = false,
    isRemains = false, comment = null, bookkeepingInvoiceId = null, inventoryStartDate = null,
    inventoryEndDate = null, inventoryTypeId = inventoryTypeId, inventoryBaseDocumentNumber = null,
    inventoryBaseDocumentDate = null, isNotWriteOff = false, isWrittenOff = false, isWriteOff = false,
    isNotWrittenOff = false, viewed = false, plannedStartDate = null, plannedEndDate = null,
    uniqueIdentifier = null, plantSyncEntity = null, storeSyncEntity = null
)

/** A downloaded inventory as the table keeps it; what the server's inventory lacks stays empty. */
internal fun InventoryDtoV2.toInventoryDb() = InventoryDb(
    id = id, structuralId = null, employeeId = null, bookkeepingInvoiceId = null,
    inventoryStatus = inventoryStateId.orEmpty(), creationDate = null, insertDate = null,
    updateDate = dateUpdate.getMillisDateFromServerFormat(), code = code, name = null, userInserted = null,
    userUpdated = null, inventoryBaseId = null, comment = null, inventoryStartDate = null,
    inventoryEndDate = null, balanceUnitId = null, inventoryTypeId = inventoryTypeId, isFixedAsset = false,
    isMarkedTMC = false, isNotWriteOff = false, isWriteOff = false, viewed = false,
    plannedStartDate = null, plannedEndDate = null, plantId = null, storeId = null
)

internal fun InventoryDb.toInventoryDtoV2() = InventoryDtoV2(
    id = id, code = code, dateUpdate = getStringDateFromMillis(updateDate),
    inventoryTypeId = inventoryTypeId, inventoryStateId = inventoryStatus
)
