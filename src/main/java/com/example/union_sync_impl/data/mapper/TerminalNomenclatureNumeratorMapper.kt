/*
 * Translates terminal nomenclature numerator records between the server V2 DTO, the database row,
 * the API sync entity and a narrow update object. Downloaded DTOs become rows, with server date
 * strings turned into epoch millis. Rows go back out as DTOs, with those millis formatted again.
 * Locally created sync entities become rows stamped with the current time and the inserting user.
 * Both DTO mappings default null numbers to 0 and null ids to an empty string.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.TerminalNomenclatureNumeratorSyncEntity
import com.example.union_sync_api.entity.UpdateTerminalNomenclatureNumerator
import com.example.union_sync_impl.entity.TerminalNomenclatureNumeratorActualUpdate
import com.example.union_sync_impl.entity.TerminalNomenclatureNumeratorDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.TerminalNomenclatureNumeratorDtoV2

/**
 * The server's deleted flag is stored as cancel, and both date strings go through the
 * server-format parser.
 */
internal fun TerminalNomenclatureNumeratorDtoV2.toDb(): TerminalNomenclatureNumeratorDb =
    TerminalNomenclatureNumeratorDb(
        id = id,
        terminalPrefix = terminalPrefix ?: 0,
        terminalId = terminalId ?: "",
        nomenclatureId = nomenclatureId ?: "",
        actualNumber = actualNumber ?: 0,
        insertDate = getMillisDateFromServerFormat(dateInsert),
        updateDate = getMillisDateFromServerFormat(dateUpdate),
        userInserted = userInserted,
        userUpdated = userUpdated,
        cancel = deleted,
    )

internal fun TerminalNomenclatureNumeratorDb.toSyncEntity(): TerminalNomenclatureNumeratorSyncEntity =
    TerminalNomenclatureNumeratorSyncEntity(
        id = id,
        terminalPrefix = terminalPrefix,
        terminalId = terminalId,
        nomenclatureId = nomenclatureId,
        actualNumber = actualNumber,
        version = version.toInt()
    )

/**
 * Each timestamp reads the clock separately, so the two can differ by a millisecond. Only the
 * inserting user is recorded, and userUpdated is left null.
 */
internal fun TerminalNomenclatureNumeratorSyncEntity.toDb(userInserted: String?): TerminalNomenclatureNumeratorDb =
    TerminalNomenclatureNumeratorDb(
        id = id,
        terminalPrefix = terminalPrefix,
        terminalId = terminalId,
        nomenclatureId = nomenclatureId,
        actualNumber = actualNumber,
        insertDate = System.currentTimeMillis(),
        updateDate = System.currentTimeMillis(),
        userInserted = userInserted,
        userUpdated = null,
    )

/**
 * A null cancel is sent as deleted = false, and the stored millis are formatted back into the
 * server date string.
 */
internal fun TerminalNomenclatureNumeratorDb.toTerminalNomenclatureNumeratorDtoV2(): TerminalNomenclatureNumeratorDtoV2 =
    TerminalNomenclatureNumeratorDtoV2(
        id = id,
        terminalPrefix = terminalPrefix,
        terminalId = terminalId,
        nomenclatureId = nomenclatureId,
        actualNumber = actualNumber,
        deleted = cancel ?: false,
        version = version.toInt(),
        dateInsert = getStringDateFromMillis(insertDate),
        dateUpdate = getStringDateFromMillis(updateDate),
        userInserted = userInserted,
        userUpdated = userUpdated,
    )

/**
 * Reduces the request to the id and the new actualNumber.
 */
internal fun UpdateTerminalNomenclatureNumerator.toUpdate(): TerminalNomenclatureNumeratorActualUpdate =
    TerminalNomenclatureNumeratorActualUpdate(id, actualNumber)

internal fun TerminalNomenclatureNumeratorDtoV2.toSyncEntity(): TerminalNomenclatureNumeratorSyncEntity {
    return TerminalNomenclatureNumeratorSyncEntity(
        id = id,
        terminalPrefix = terminalPrefix ?: 0,
        terminalId = terminalId ?: "",
        nomenclatureId = nomenclatureId ?: "",
        actualNumber = actualNumber ?: 0,
        version = version
    )
}

/**
 * Always marks the record as not deleted and sets no dates or user fields.
 */
internal fun TerminalNomenclatureNumeratorSyncEntity.toDto(): TerminalNomenclatureNumeratorDtoV2 {
    return TerminalNomenclatureNumeratorDtoV2(
        terminalPrefix = terminalPrefix,
        terminalId = terminalId,
        nomenclatureId = nomenclatureId,
        actualNumber = actualNumber,
        deleted = false,
        id = id,
        version = version
    )
}
