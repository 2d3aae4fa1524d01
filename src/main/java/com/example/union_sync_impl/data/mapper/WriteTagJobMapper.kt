/*
 * Maps write-tag jobs between WriteTagJobDtoV2, the WriteTagJobDb row and WriteTagJobSyncEntity,
 * and also converts a list of rows into DTOs. The row holds two pairs of timestamps:
 * dateInsert/dateUpdate, set through the constructor, and insertDate/updateDate, set afterwards.
 * Both mappers that build rows fill the second pair with the same values as the first. Sync
 * entities are built from the second pair, while the list conversion reads the first. The DTO and
 * the row do not store the counts or the responsible employee, so callers supply them when
 * building sync entities.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.WriteTagJobSyncEntity
import com.example.union_sync_impl.entity.WriteTagJobDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.WriteTagJobDtoV2

fun WriteTagJobDtoV2.toDb(): WriteTagJobDb {
    return WriteTagJobDb(
        id = id,
        cancel = deleted,
        dateInsert = dateInsert.getMillisDateFromServerFormat(),
        dateUpdate = dateUpdate.getMillisDateFromServerFormat(),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        creationDate = creationDate.getMillisDateFromServerFormat(),
        structuralUnitId = structuralUnitId,
        responsibleId = responsibleId,
        writeTagJobStatusId = writeTagJobStatusId,
        writeTagObjectTypeId = writeTagObjectTypeId,
        description = description,
    ).also {
        // Copies the parsed constructor dates into insertDate and updateDate, the pair that
        // toSyncEntity on the row reads; without this step, a row built here would not carry the
        // dates in that pair.
        it.insertDate = it.dateInsert
        it.updateDate = it.dateUpdate
    }
}

fun WriteTagJobDtoV2.toSyncEntity(
    mol: EmployeeSyncEntity?,
    accountingObjectsCount: Long,
    reservesCount: Long,
): WriteTagJobSyncEntity {
    // mol, accountingObjectsCount and reservesCount come from the caller, because the DTO holds
    // only responsibleId; userInserted is dropped.
    return WriteTagJobSyncEntity(
        id = id,
        deleted = deleted,
        code = code,
        description = description,
        creationDate = creationDate.getMillisDateFromServerFormat(),
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        catalogItemName = catalogItemName,
        mol = mol,
        statusId = writeTagJobStatusId,
        writeTagObjectTypeId = writeTagObjectTypeId,
        structuralUnitId = structuralUnitId,
        accountingObjectsCount = accountingObjectsCount,
        reservesCount = reservesCount,
        userUpdated = userUpdated,
    )
}

fun WriteTagJobDb.toSyncEntity(
    mol: EmployeeSyncEntity?,
    accountingObjectsCount: Long,
    reservesCount: Long,
): WriteTagJobSyncEntity {
    // A null cancel becomes deleted = false, and the dates come from insertDate and updateDate
    // rather than from dateInsert and dateUpdate.
    return WriteTagJobSyncEntity(
        id = id,
        deleted = cancel ?: false,
        code = code,
        description = description,
        creationDate = creationDate,
        insertDate = insertDate,
        updateDate = updateDate,
        catalogItemName = catalogItemName,
        mol = mol,
        statusId = writeTagJobStatusId,
        writeTagObjectTypeId = writeTagObjectTypeId,
        structuralUnitId = structuralUnitId,
        accountingObjectsCount = accountingObjectsCount,
        reservesCount = reservesCount,
        userUpdated = userUpdated,
    )
}

fun WriteTagJobSyncEntity.toDb(): WriteTagJobDb {
    // responsibleId is taken from mol, so a null mol leaves the row without a responsible;
    // userInserted is set to null, and the counts are dropped.
    return WriteTagJobDb(
        id = id,
        cancel = deleted,
        dateInsert = insertDate,
        dateUpdate = updateDate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = null,
        userUpdated = userUpdated,
        creationDate = creationDate,
        structuralUnitId = structuralUnitId,
        responsibleId = mol?.id,
        writeTagJobStatusId = statusId,
        writeTagObjectTypeId = writeTagObjectTypeId,
        description = description,
    ).also {
        // Fills the second timestamp pair with the same millis as the first, as the DTO-to-row
        // mapper does.
        it.insertDate = insertDate
        it.updateDate = updateDate
    }
}

fun WriteTagJobSyncEntity.toDto(): WriteTagJobDtoV2 {
    // The name fields and userInserted are sent as null, so only the ids of related records are
    // carried.
    return WriteTagJobDtoV2(
        id = id,
        deleted = deleted,
        dateInsert = insertDate.getStringDateFromMillis(),
        dateUpdate = updateDate.getStringDateFromMillis(),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = null,
        userUpdated = userUpdated,
        creationDate = creationDate.getStringDateFromMillis(),
        structuralUnitId = structuralUnitId,
        structuralUnitName = null,
        responsibleId = mol?.id,
        responsibleName = null,
        writeTagJobStatusId = statusId,
        writeTagJobStatusName = null,
        writeTagObjectTypeId = writeTagObjectTypeId,
        writeTagObjectTypeName = null,
        description = description,
    )
}

fun List<WriteTagJobDb>.toWriteTagJobDtoV2(): List<WriteTagJobDtoV2> {
    // Maps each row in order, and an empty list gives an empty list. Unlike toDto, this keeps
    // userInserted and responsibleId from the row and formats dateInsert and dateUpdate, with a
    // null cancel sent as false.
    return map {
        WriteTagJobDtoV2(
            id = it.id,
            deleted = it.cancel ?: false,
            dateInsert = it.dateInsert.getStringDateFromMillis(),
            dateUpdate = it.dateUpdate.getStringDateFromMillis(),
            catalogItemName = it.catalogItemName,
            code = it.code,
            userInserted = it.userInserted,
            userUpdated = it.userUpdated,
            creationDate = it.creationDate.getStringDateFromMillis(),
            structuralUnitId = it.structuralUnitId,
            structuralUnitName = null,
            responsibleId = it.responsibleId,
            responsibleName = null,
            writeTagJobStatusId = it.writeTagJobStatusId,
            writeTagJobStatusName = null,
            writeTagObjectTypeId = it.writeTagObjectTypeId,
            writeTagObjectTypeName = null,
            description = it.description,
        )
    }
}
