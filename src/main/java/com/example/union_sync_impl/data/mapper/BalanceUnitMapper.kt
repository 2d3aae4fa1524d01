/*
 * Builds balance unit sync entities from either the server DTO or the local row, and builds rows
 * from the DTO; nothing here maps back to the DTO. Server date strings are parsed into millis,
 * while rows already hold millis and pass them straight through.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.BalanceUnitSyncEntity
import com.example.union_sync_impl.entity.BalanceUnitDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.BalanceUnitDtoV2

/**
 * A null catalogItemName becomes an empty string, and the DTO's dateUpdate is placed in
 * updateDate.
 */
internal fun BalanceUnitDtoV2.toSyncEntity() =
    BalanceUnitSyncEntity(
        id = id,
        catalogItemName = catalogItemName.orEmpty(),
        name = name,
        code = code,
        userUpdated = userUpdated,
        userInserted = userInserted,
        dateInsert = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        cancel = deleted
    )

/**
 * code and both user fields are null-safe here: a null becomes an empty string in the sync entity.
 */
internal fun BalanceUnitDb.toSyncEntity() =
    BalanceUnitSyncEntity(
        id = id,
        catalogItemName = catalogItemName,
        name = name,
        code = code.orEmpty(),
        userUpdated = userUpdated.orEmpty(),
        userInserted = userInserted.orEmpty(),
        dateInsert = insertDate,
        updateDate = updateDate,
        cancel = cancel,
    )

/**
 * deleted is stored as cancel without any default, and a null catalog name is stored as an empty
 * string.
 */
internal fun BalanceUnitDtoV2.toDb() =
    BalanceUnitDb(
        id = id,
        cancel = deleted,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        userInserted = userInserted,
        userUpdated = userUpdated,
        catalogItemName = catalogItemName.orEmpty(),
        name = name,
        code = code,
    )
