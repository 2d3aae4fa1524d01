/*
 * Converts malfunction records among the server DTO, the local database row and the sync entity.
 * Incoming server dates go through getMillisDateFromServerFormat. Outgoing DTOs, and rows built
 * from a sync entity, are stamped with the current time instead of the record's stored dates.
 * catalogItemName and name are filled differently on each route, so the route a record takes can
 * change what these two fields hold.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.MalfunctionSyncEntity
import com.example.union_sync_impl.entity.MalfunctionDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.MalfunctionDtoV2

/**
 * catalogItemName falls back to the DTO's name, so a DTO with catalogItemName null and name "Leak"
 * yields "Leak" here; it stays null only when both are null.
 */
internal fun MalfunctionDtoV2.toSyncEntity(): MalfunctionSyncEntity {
    return MalfunctionSyncEntity(
        id = this.id,
        catalogItemName = this.catalogItemName ?: this.name,
        code = this.code,
        userUpdated = this.userUpdated,
        userInserted = this.userInserted,
        dateInsert = getMillisDateFromServerFormat(this.dateInsert),
        updateDate = getMillisDateFromServerFormat(this.dateUpdate),
        cancel = this.deleted,
        description = this.description,
        duration = this.duration,
        normativeIndex = this.normativeIndex
    )
}

/**
 * Unlike toSyncEntity above, a null catalogItemName becomes "" rather than name. The same DTO with
 * name "Leak" therefore stores catalogItemName "" and keeps "Leak" only in the name column.
 */
internal fun MalfunctionDtoV2.toDb(): MalfunctionDb {
    return MalfunctionDb(
        id = this.id,
        cancel = this.deleted,
        catalogItemName = this.catalogItemName ?: "",
        name = this.name,
        code = this.code,
        description = this.description,
        duration = this.duration,
        normativeIndex = this.normativeIndex,
        insertDate = getMillisDateFromServerFormat(this.dateInsert),
        updateDate = getMillisDateFromServerFormat(this.dateUpdate),
        userInserted = this.userInserted,
        userUpdated = this.userUpdated
    )
}

/**
 * Dates are copied as stored, and the row's name column is dropped.
 */
internal fun MalfunctionDb.toSyncEntity(): MalfunctionSyncEntity {
    return MalfunctionSyncEntity(
        id = this.id,
        catalogItemName = this.catalogItemName,
        code = this.code,
        userUpdated = this.userUpdated,
        userInserted = this.userInserted,
        dateInsert = this.insertDate,
        updateDate = this.updateDate,
        cancel = this.cancel,
        description = this.description,
        duration = this.duration,
        normativeIndex = this.normativeIndex
    )
}

/**
 * The sync entity's dates are not used: both columns get the current time, read by two separate
 * calls, and name is filled from catalogItemName.
 */
internal fun MalfunctionSyncEntity.toDb(): MalfunctionDb {
    return MalfunctionDb(
        id = this.id,
        cancel = this.cancel,
        catalogItemName = this.catalogItemName ?: "",
        name = this.catalogItemName ?: "",
        code = this.code,
        description = this.description,
        duration = this.duration,
        normativeIndex = this.normativeIndex,
        insertDate = System.currentTimeMillis(),
        updateDate = System.currentTimeMillis(),
        userInserted = this.userInserted,
        userUpdated = this.userUpdated
    )
}

/**
 * deleted is always false whatever cancel holds, and widooDateUpdate is 0. Both dates are the
 * current time passed through getStringDateFromMillis, and name repeats catalogItemName.
 */
internal fun MalfunctionSyncEntity.toDto(): MalfunctionDtoV2 {
    return MalfunctionDtoV2(
        id = this.id,
        deleted = false,
        dateInsert = getStringDateFromMillis(System.currentTimeMillis()),
        dateUpdate = getStringDateFromMillis(System.currentTimeMillis()),
        widooDateUpdate = 0,
        catalogItemName = this.catalogItemName ?: "",
        code = this.code,
        userInserted = this.userInserted,
        userUpdated = this.userUpdated,
        name = this.catalogItemName ?: "",
        description = this.description,
        duration = this.duration,
        normativeIndex = this.normativeIndex
    )
}

/**
 * Here deleted follows cancel, with null read as false, and name comes from the row's own name
 * column.
 */
internal fun MalfunctionDb.toDto(): MalfunctionDtoV2 {
    return MalfunctionDtoV2(
        id = this.id,
        deleted = this.cancel ?: false,
        dateInsert = getStringDateFromMillis(System.currentTimeMillis()),
        dateUpdate = getStringDateFromMillis(System.currentTimeMillis()),
        widooDateUpdate = 0,
        catalogItemName = this.catalogItemName,
        code = this.code,
        userInserted = this.userInserted,
        userUpdated = this.userUpdated,
        name = this.name,
        description = this.description,
        duration = this.duration,
        normativeIndex = this.normativeIndex
    )
}
