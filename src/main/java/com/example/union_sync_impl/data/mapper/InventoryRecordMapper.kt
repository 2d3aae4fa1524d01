/*
 * Maps inventory records, each linking one accounting object to an inventory with a status,
 * between the local row, the server's V2 DTO and the sync entity. Rows and entities keep dates as
 * millis, and DTOs keep them as server strings. The row also holds copies of the accounting
 * object's name, factory and inventory numbers, category and nomenclature code. The entity carries
 * those copies and the full object, while the upload DTO drops both. The row mapping needs the
 * accounting object from the caller; the download mapping builds it from the DTO's extended
 * object.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.InventoryRecordSyncEntity
import com.example.union_sync_impl.entity.InventoryRecordDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.InventoryRecordDtoV2

/**
 * Row to entity: a null cancel reads as false, and the accounting object is whatever the caller
 * loaded, or null. The copied name, number, category and code columns are passed whether or not
 * that object was given.
 */
fun InventoryRecordDb.toSyncEntity(accountingObject: AccountingObjectSyncEntity?) = InventoryRecordSyncEntity(
    id = id,
    cancel = cancel ?: false,
    inventoryId = inventoryId,
    accountingObjectId = accountingObjectId,
    inventoryStatus = inventoryStatus,
    comment = comment,
    manualInput = manualInput,
    insertDate = insertDate,
    updateDate = updateDate,
    userInserted = userInserted,
    userUpdated = userUpdated,
    accountingObjectSyncEntity = accountingObject,
    readingDate = readingDate,
    manualInputReasonId = manualInputReasonId,
    accountingObjectName = accountingObjectName,
    accountingObjectFactoryNumber = accountingObjectFactoryNumber,
    accountingObjectInventoryNumber = accountingObjectInventoryNumber,
    accountingObjectCategory = accountingObjectCategory,
    accountingObjectNomenclatureCode = accountingObjectNomenclatureCode
)

// The server names the status inventoryRecordStatusId; its accounting object comes extended.
fun InventoryRecordDtoV2.toSyncEntity() = InventoryRecordSyncEntity(
    id = id,
    cancel = deleted,
    inventoryId = inventoryId.orEmpty(),
    accountingObjectId = accountingObjectId.orEmpty(),
    inventoryStatus = inventoryRecordStatusId.orEmpty(),
    comment = comment,
    manualInput = manualInput,
    insertDate = getMillisDateFromServerFormat(dateInsert),
    updateDate = getMillisDateFromServerFormat(dateUpdate),
    userInserted = userInserted,
    userUpdated = userUpdated,
    accountingObjectSyncEntity = extendedAccountingObject?.toAccountingObjectDb()?.toSyncEntity(),
    readingDate = getMillisDateFromServerFormat(readingDate),
    manualInputReasonId = manualInputReasonId,
    accountingObjectName = extendedAccountingObject?.name,
    accountingObjectFactoryNumber = extendedAccountingObject?.factoryNumber,
    accountingObjectInventoryNumber = extendedAccountingObject?.inventoryNumber,
    accountingObjectCategory = null,
    accountingObjectNomenclatureCode = null
)

/**
 * Entity to upload DTO: insert, update and reading dates are formatted from millis,
 * inventoryStatus goes out as inventoryRecordStatusId and cancel as deleted. The accounting object
 * entity and its copied name, numbers, category and nomenclature code are not sent.
 */
fun InventoryRecordSyncEntity.toDto() = InventoryRecordDtoV2(
    id = id,
    deleted = cancel,
    dateInsert = getStringDateFromMillis(insertDate),
    dateUpdate = getStringDateFromMillis(updateDate),
    userInserted = userInserted,
    userUpdated = userUpdated,
    inventoryId = inventoryId,
    accountingObjectId = accountingObjectId,
    inventoryRecordStatusId = inventoryStatus,
    comment = comment,
    manualInput = manualInput,
    readingDate = getStringDateFromMillis(readingDate),
    manualInputReasonId = manualInputReasonId
)

/**
 * Entity to row keeps every scalar field, the copied accounting-object columns included, and
 * passes cancel unchanged. Only the nested accounting object entity is dropped; the row refers to
 * it by accountingObjectId alone.
 */
fun InventoryRecordSyncEntity.toDb() = InventoryRecordDb(
    inventoryId = inventoryId,
    accountingObjectId = accountingObjectId,
    inventoryStatus = inventoryStatus,
    comment = comment,
    manualInput = manualInput,
    readingDate = readingDate,
    manualInputReasonId = manualInputReasonId,
    accountingObjectName = accountingObjectName,
    accountingObjectFactoryNumber = accountingObjectFactoryNumber,
    accountingObjectInventoryNumber = accountingObjectInventoryNumber,
    accountingObjectCategory = accountingObjectCategory,
    accountingObjectNomenclatureCode = accountingObjectNomenclatureCode,
    insertDate = insertDate,
    updateDate = updateDate,
    userUpdated = userUpdated,
    userInserted = userInserted,
    id = id,
    cancel = cancel
)
