/*
 * Converts unknown blind inventory records between the server DTO, the DB row and the entity, with
 * a mapping in each direction for every pairing. These records carry an identifierValue and a
 * scanDate but no accounting object. Only the mappings that touch the DTO parse or format dates;
 * the DB row and the entity both hold millis and copy them as they are. The flag is called deleted
 * on the DTO and the entity, and cancel in the DB.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity
import com.example.union_sync_impl.entity.BlindInventoryUnknownRecordDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.BlindInventoryUnknownRecordDto

// DTO <-> DB
fun BlindInventoryUnknownRecordDto.toDb(): BlindInventoryUnknownRecordDb {
    // A null blindInventoryId becomes an empty string and a null manualInput becomes false.
    // catalogItemName, comment and cancel are copied as they come.
    return BlindInventoryUnknownRecordDb(
        id = id,
        cancel = deleted,
        dateInsert = getMillisDateFromServerFormat(dateInsert),
        dateUpdate = getMillisDateFromServerFormat(dateUpdate),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        blindInventoryId = blindInventoryId.orEmpty(),
        identifierValue = identifierValue,
        scanDate = getMillisDateFromServerFormat(scanDate),
        manualInput = manualInput ?: false,
        comment = comment
    )
}

fun BlindInventoryUnknownRecordDb.toDto(): BlindInventoryUnknownRecordDto {
    // All three dates, the scan date included, are formatted from millis back into server strings,
    // and cancel is sent as deleted.
    return BlindInventoryUnknownRecordDto(
        id = id,
        deleted = cancel,
        dateInsert = getStringDateFromMillis(dateInsert),
        dateUpdate = getStringDateFromMillis(dateUpdate),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        blindInventoryId = blindInventoryId,
        identifierValue = identifierValue,
        scanDate = getStringDateFromMillis(scanDate),
        manualInput = manualInput,
        comment = comment
    )
}

// DTO <-> Entity
fun BlindInventoryUnknownRecordEntity.toDto(): BlindInventoryUnknownRecordDto {
    // This matches the DB-to-DTO mapping field for field, so an entity and the DB row built from
    // it produce the same DTO.
    return BlindInventoryUnknownRecordDto(
        id = id,
        deleted = deleted,
        dateInsert = getStringDateFromMillis(dateInsert),
        dateUpdate = getStringDateFromMillis(dateUpdate),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        blindInventoryId = blindInventoryId,
        identifierValue = identifierValue,
        scanDate = getStringDateFromMillis(scanDate),
        manualInput = manualInput,
        comment = comment
    )
}

fun BlindInventoryUnknownRecordDto.toEntity(): BlindInventoryUnknownRecordEntity {
    // This applies the same defaults as the DTO-to-DB mapping, an empty blindInventoryId and a
    // false manualInput for nulls. A record therefore gets the same values whether it goes through
    // the entity or straight to the DB.
    return BlindInventoryUnknownRecordEntity(
        id = id,
        deleted = deleted,
        dateInsert = getMillisDateFromServerFormat(dateInsert),
        dateUpdate = getMillisDateFromServerFormat(dateUpdate),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        blindInventoryId = blindInventoryId.orEmpty(),
        identifierValue = identifierValue,
        scanDate = getMillisDateFromServerFormat(scanDate),
        manualInput = manualInput ?: false,
        comment = comment
    )
}

// Entity <-> DB
fun BlindInventoryUnknownRecordEntity.toDb(): BlindInventoryUnknownRecordDb {
    // No defaults or date conversion are needed here, because both sides already hold millis and
    // the defaults applied when mapping from the DTO. Only deleted is renamed to cancel.
    return BlindInventoryUnknownRecordDb(
        id = id,
        cancel = deleted,
        dateInsert = dateInsert,
        dateUpdate = dateUpdate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        blindInventoryId = blindInventoryId,
        identifierValue = identifierValue,
        scanDate = scanDate,
        manualInput = manualInput,
        comment = comment
    )
}

fun BlindInventoryUnknownRecordDb.toEntity(): BlindInventoryUnknownRecordEntity {
    // This reverses the entity-to-DB mapping: cancel is renamed back to deleted and every other
    // field is copied.
    return BlindInventoryUnknownRecordEntity(
        id = id,
        deleted = cancel,
        dateInsert = dateInsert,
        dateUpdate = dateUpdate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        blindInventoryId = blindInventoryId,
        identifierValue = identifierValue,
        scanDate = scanDate,
        manualInput = manualInput,
        comment = comment
    )
}
