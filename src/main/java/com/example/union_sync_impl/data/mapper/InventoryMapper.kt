/*
 * Converts inventory documents between four shapes: the create request, the local table row, the
 * server's V2 DTO and the sync entity. It also maps the small inventory-user pair. Dates are epoch
 * millis in rows and entities and server-format strings in DTOs, so every crossing to or from a
 * DTO goes through getStringDateFromMillis or getMillisDateFromServerFormat. Creating for the
 * server runs toInventoryDb and then toInventoryDtoV2, so a new field must be added to both. The
 * row mapping takes its balance unit, base, checkers and MOL from the caller, while the DTO
 * mapping takes balance unit and MOL from the DTO's extended fields.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.BalanceUnitSyncEntity
import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.InventoryCheckerSyncEntity
import com.example.union_sync_api.entity.InventoryCreateSyncEntity
import com.example.union_sync_api.entity.InventorySyncEntity
import com.example.union_sync_impl.entity.InventoryDb
import com.example.union_sync_impl.entity.InventoryUserDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.InventoryDtoV2
import org.openapitools.client.models.InventoryUserDto

/**
 * A newly created document has not been updated yet, so updateDate is seeded from insertDate: an
 * insertDate of 1700 gives an updateDate of 1700. Every other field copies one to one, so the row
 * keeps the fixed-asset, marked-TMC and write-off flags, which toInventoryDtoV2 does not send.
 */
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

/** The new document as the server keeps it: state, MOL, units, base, plant, store and dates. */
internal fun InventoryCreateSyncEntity.toInventoryDto() = toInventoryDb().toInventoryDtoV2()

/**
 * Builds the app-facing inventory from a stored row plus related objects the caller has already
 * loaded; any of them may be null and is passed through as is. Structural units, bookkeeping
 * invoice, plant and store entities, base document number and date, and unique identifier are
 * always null here. isRemains, isWrittenOff and isNotWrittenOff are always false. The object
 * counts are not passed, so the entity's defaults apply.
 */
internal fun InventoryDb.toInventorySyncEntity(
    balanceUnit: BalanceUnitSyncEntity?,
    inventoryBase: EnumSyncEntity?,
    checkers: List<InventoryCheckerSyncEntity>?,
    mol: EmployeeSyncEntity?
) = InventorySyncEntity(
    id = id,
    creationDate = creationDate,
    structuralSyncEntities = null,
    balanceUnitSyncEntity = balanceUnit,
    mol = mol,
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

/** The server's inventory; what it carries no entity of (base) stays empty. */
internal fun InventoryDtoV2.toInventorySyncEntity(checkers: List<InventoryCheckerSyncEntity>) = InventorySyncEntity(
    id = id, creationDate = creationDate.getMillisDateFromServerFormat(), structuralSyncEntities = emptyList(), balanceUnitSyncEntity = extendedBalanceUnit?.toSyncEntity(),
    mol = extendedMol?.toSyncEntity(), bookkeepingInvoiceSyncEntity = null, inventoryStatus = inventoryStateId.orEmpty(), insertDate = dateInsert.getMillisDateFromServerFormat(),
    updateDate = dateUpdate.getMillisDateFromServerFormat(), code = code, name = catalogItemName, userInserted = userInserted, userUpdated = userUpdated,
    inventoryBaseSyncEntity = null, checkers = checkers, isFixedAsset = false, isMarkedTMC = false,
    isRemains = false, comment = comment, bookkeepingInvoiceId = null, inventoryStartDate = inventoryStartDate.getMillisDateFromServerFormat(),
    inventoryEndDate = inventoryEndDate.getMillisDateFromServerFormat(), inventoryTypeId = inventoryTypeId, inventoryBaseDocumentNumber = null,
    inventoryBaseDocumentDate = null, isNotWriteOff = false, isWrittenOff = false, isWriteOff = false,
    isNotWrittenOff = false, viewed = viewed == true, plannedStartDate = plannedInventoryStartDate.getMillisDateFromServerFormat(),
    plannedEndDate = plannedInventoryEndDate.getMillisDateFromServerFormat(),
    uniqueIdentifier = null, plantSyncEntity = null, storeSyncEntity = null,
    accountingObjectsCount = accountingObjectsCount, accountingObjectsFoundAndNewCount = accountingObjectsFoundAndNewCount
)

/** A downloaded inventory as the table keeps it; the flags that the server's inventory lacks stay false. */
internal fun InventoryDtoV2.toInventoryDb() = InventoryDb(
    id = id, structuralId = structuralUnitId, employeeId = molId, bookkeepingInvoiceId = null,
    inventoryStatus = inventoryStateId.orEmpty(), creationDate = creationDate.getMillisDateFromServerFormat(),
    insertDate = dateInsert.getMillisDateFromServerFormat(), updateDate = dateUpdate.getMillisDateFromServerFormat(),
    code = code, name = catalogItemName, userInserted = userInserted, userUpdated = userUpdated,
    inventoryBaseId = inventoryBaseId, comment = comment, inventoryStartDate = inventoryStartDate.getMillisDateFromServerFormat(),
    inventoryEndDate = inventoryEndDate.getMillisDateFromServerFormat(), balanceUnitId = balanceUnitId, inventoryTypeId = inventoryTypeId,
    isFixedAsset = false, isMarkedTMC = false, isNotWriteOff = false, isWriteOff = false, viewed = viewed == true,
    plannedStartDate = plannedInventoryStartDate.getMillisDateFromServerFormat(),
    plannedEndDate = plannedInventoryEndDate.getMillisDateFromServerFormat(), plantId = plantId, storeId = storeId
)

/**
 * Row to server DTO: each millis date is formatted with getStringDateFromMillis, inventoryStatus
 * goes out as inventoryStateId, name as catalogItemName and employeeId as molId.
 * bookkeepingInvoiceId and the fixed-asset, marked-TMC and write-off flags are not sent.
 * InventoryDtoV2.toInventoryDb resets them to null and false, so a row rebuilt from the server's
 * copy does not have those values.
 */
internal fun InventoryDb.toInventoryDtoV2() = InventoryDtoV2(
    id = id, code = code, dateUpdate = getStringDateFromMillis(updateDate),
    inventoryTypeId = inventoryTypeId, inventoryStateId = inventoryStatus, dateInsert = getStringDateFromMillis(insertDate),
    catalogItemName = name, molId = employeeId, structuralUnitId = structuralId, balanceUnitId = balanceUnitId,
    creationDate = getStringDateFromMillis(creationDate), inventoryStartDate = getStringDateFromMillis(inventoryStartDate),
    inventoryEndDate = getStringDateFromMillis(inventoryEndDate), plannedInventoryStartDate = getStringDateFromMillis(plannedStartDate),
    plannedInventoryEndDate = getStringDateFromMillis(plannedEndDate), inventoryBaseId = inventoryBaseId, comment = comment,
    plantId = plantId, storeId = storeId, userInserted = userInserted, userUpdated = userUpdated, viewed = viewed
)

/** The user (a person) of an inventory, as the server and the table give it. */
internal fun InventoryUserDto.toDb() = InventoryUserDb(id = id, inventoryId = inventoryId.orEmpty(), userId = personId.orEmpty())

/**
 * Inverse of toDb: userId goes back out as personId. An id that arrived null was stored as an
 * empty string and is sent as that empty string, not as null.
 */
internal fun InventoryUserDb.toDto() = InventoryUserDto(id = id, inventoryId = inventoryId, personId = userId)
