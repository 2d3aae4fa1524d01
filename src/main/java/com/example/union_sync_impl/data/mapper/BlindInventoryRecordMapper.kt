/*
 * Converts blind inventory records between the server DTO, the local DB row and the sync entity,
 * in both directions for each pair. Dates are server-format strings on the DTO side and
 * millisecond values in the DB row and the sync entity, so only mappings that touch the DTO call
 * the two date helpers. The DTO's deleted flag is called cancel elsewhere, and a null cancel is
 * read as false when mapping outward. Only the sync entity carries the nested accounting object;
 * mapping to the DB row or the DTO drops it and keeps just accountingObjectId.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.BlindInventoryRecordSyncEntity
import com.example.union_sync_impl.entity.BlindInventoryRecordDb
import com.example.union_sync_impl.entity.FullAccountingObject
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.BlindInventoryRecordDto

/**
 * A null catalogItemName is stored as an empty string, cancel takes the DTO's deleted value
 * unchanged, and the insert, update and reading dates are parsed from server strings into millis.
 */
fun BlindInventoryRecordDto.toDb(): BlindInventoryRecordDb {
    return BlindInventoryRecordDb(
        id = id,
        cancel = deleted,
        insertDate = getMillisDateFromServerFormat(dateInsert),
        updateDate = getMillisDateFromServerFormat(dateUpdate),
        catalogItemName = catalogItemName ?: "",
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        accountingObjectId = accountingObjectId,
        inventoryRecordStatusId = inventoryRecordStatusId,
        comment = comment,
        blindInventoryId = blindInventoryId,
        manualInputReasonId = manualInputReasonId,
        manualInput = manualInput,
        readingDate = getMillisDateFromServerFormat(readingDate)
    )
}

fun BlindInventoryRecordDb.toDto(): BlindInventoryRecordDto {
    // A row whose cancel is null goes out as deleted = false, so this path never sends a null
    // deleted flag.
    return BlindInventoryRecordDto(
        id = id,
        deleted = cancel ?: false,
        dateInsert = getStringDateFromMillis(insertDate),
        dateUpdate = getStringDateFromMillis(updateDate),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        accountingObjectId = accountingObjectId,
        inventoryRecordStatusId = inventoryRecordStatusId,
        comment = comment,
        blindInventoryId = blindInventoryId,
        manualInputReasonId = manualInputReasonId,
        manualInput = manualInput,
        readingDate = getStringDateFromMillis(readingDate)
    )
}

/**
 * Unlike toDb, this keeps the nested accounting object, which the caller hands in (online, the
 * extended object with its paths and named rows, or null). A missing or empty catalogItemName
 * takes the object's name, as the offline mapper names the record.
 */
fun BlindInventoryRecordDto.toSyncEntity(accountingObject: AccountingObjectSyncEntity?): BlindInventoryRecordSyncEntity {
    // Trace of the name rule: catalogItemName "" with an object named "Chair" gives "Chair"; null
    // with a null object gives ""; "Desk" stays "Desk" whatever the object's name.
    return BlindInventoryRecordSyncEntity(
        id = id,
        cancel = deleted,
        insertDate = getMillisDateFromServerFormat(dateInsert),
        updateDate = getMillisDateFromServerFormat(dateUpdate),
        catalogItemName = catalogItemName?.ifEmpty { null } ?: accountingObject?.name.orEmpty(),
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        accountingObjectId = accountingObjectId,
        inventoryRecordStatusId = inventoryRecordStatusId,
        comment = comment,
        blindInventoryId = blindInventoryId,
        accountingObjectSyncEntity = accountingObject,
        manualInputReasonId = manualInputReasonId,
        manualInput = manualInput,
        readingDate = getMillisDateFromServerFormat(readingDate)
    )
}

/**
 * Here the name always comes from the accounting object's DB row, even when the record has its own
 * catalogItemName, and becomes an empty string if that name is null. Dates are already millis, so
 * they are copied without conversion, while a null cancel becomes false.
 */
fun BlindInventoryRecordDb.toSyncEntity(fullAccountingObject: FullAccountingObject): BlindInventoryRecordSyncEntity =
    BlindInventoryRecordSyncEntity(
        id = this.id,
        cancel = this.cancel ?: false,
        insertDate = this.insertDate,
        updateDate = this.updateDate,
        catalogItemName = fullAccountingObject.accountingObjectDb.name.orEmpty(),
        code = this.code,
        userInserted = this.userInserted,
        userUpdated = this.userUpdated,
        accountingObjectId = this.accountingObjectId,
        inventoryRecordStatusId = this.inventoryRecordStatusId,
        comment = this.comment,
        blindInventoryId = this.blindInventoryId,
        accountingObjectSyncEntity = fullAccountingObject.toSyncEntity(),
        manualInputReasonId = this.manualInputReasonId,
        manualInput = this.manualInput,
        readingDate = this.readingDate,
    )

/**
 * The nested accounting object is dropped, but catalogItemName is stored as it stands, so a name
 * taken from the object by toSyncEntity is saved with the record.
 */
fun BlindInventoryRecordSyncEntity.toDb(): BlindInventoryRecordDb {
    return BlindInventoryRecordDb(
        id = id,
        cancel = cancel,
        insertDate = insertDate,
        updateDate = updateDate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        accountingObjectId = accountingObjectId,
        inventoryRecordStatusId = inventoryRecordStatusId,
        comment = comment,
        blindInventoryId = blindInventoryId,
        manualInputReasonId = manualInputReasonId,
        manualInput = manualInput,
        readingDate = readingDate
    )
}

/**
 * Like the DB mapping, this sends only accountingObjectId and no nested object; cancel goes
 * straight into deleted, and the millis dates are formatted back into server strings.
 */
fun BlindInventoryRecordSyncEntity.toDto(): BlindInventoryRecordDto {
    return BlindInventoryRecordDto(
        id = id,
        deleted = cancel,
        dateInsert = getStringDateFromMillis(insertDate),
        dateUpdate = getStringDateFromMillis(updateDate),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        accountingObjectId = accountingObjectId,
        inventoryRecordStatusId = inventoryRecordStatusId,
        comment = comment,
        blindInventoryId = blindInventoryId,
        manualInputReasonId = manualInputReasonId,
        manualInput = manualInput,
        readingDate = getStringDateFromMillis(readingDate)
    )
}
