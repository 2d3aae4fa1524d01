/*
 * Converts fixed-asset class records between the server DTO, the local database row and the sync
 * entity handed to callers. Server date strings go through getMillisDateFromServerFormat, while
 * database rows already hold millis and copy across as they are. The DTO's deleted flag is stored
 * as the row's cancel column, and reading a row back fills both cancel and deleted from that one
 * column.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.FixedAssetsClassesSyncEntity
import com.example.union_sync_impl.entity.FixedAssetsClassesDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.FixedAssetsClassesDtoV2

/**
 * A missing server version becomes 0, and deleted feeds both cancel and deleted, so the two fields
 * always match.
 */
internal fun FixedAssetsClassesDtoV2.toSyncEntity() = FixedAssetsClassesSyncEntity(
    id = id,
    cancel = deleted,
    dateInsert = getMillisDateFromServerFormat(dateInsert),
    dateUpdate = getMillisDateFromServerFormat(dateUpdate),
    version = version ?: 0,
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    name = name,
    deleted = deleted,
)

/**
 * A null stored cancel becomes false for both `cancel` and `deleted`.
 */
internal fun FixedAssetsClassesDb.toSyncEntity() = FixedAssetsClassesSyncEntity(
    id = id,
    cancel = cancel ?: false,
    dateInsert = insertDate,
    dateUpdate = updateDate,
    version = version.toInt(),
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    name = name,
    deleted = cancel ?: false
)

/**
 * Null catalogItemName and name are stored as empty strings, and deleted is stored as cancel.
 */
internal fun FixedAssetsClassesDtoV2.toDb() = FixedAssetsClassesDb(
    id = this.id,
    cancel = this.deleted,
    insertDate = getMillisDateFromServerFormat(this.dateInsert),
    updateDate = getMillisDateFromServerFormat(this.dateUpdate),
    catalogItemName = this.catalogItemName ?: "",
    code = this.code,
    userInserted = this.userInserted,
    userUpdated = this.userUpdated,
    name = this.name ?: ""
)
