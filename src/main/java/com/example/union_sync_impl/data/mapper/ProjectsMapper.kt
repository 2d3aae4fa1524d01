/*
 * Maps projects from the server DTO to ProjectsSyncEntity or to the ProjectDb row, and from the
 * row to the sync entity. deleted becomes cancel, and a null catalogItemName becomes empty.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.ProjectsSyncEntity
import com.example.union_sync_impl.entity.ProjectDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.ProjectsDtoV2

internal fun ProjectsDtoV2.toSyncEntity(): ProjectsSyncEntity = ProjectsSyncEntity(
    id = id,
    dateInsert = dateInsert.getMillisDateFromServerFormat(),
    dateUpdate = dateUpdate.getMillisDateFromServerFormat(),
    catalogItemName = catalogItemName.orEmpty(),
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    name = name,
    cancel = this.deleted
)

/**
 * The row's insertDate and updateDate are already millis, so they are copied without conversion
 * into dateInsert and dateUpdate.
 */
internal fun ProjectDb.toSyncEntity(): ProjectsSyncEntity = ProjectsSyncEntity(
    id = id,
    dateInsert = insertDate,
    dateUpdate = updateDate,
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    name = name,
    cancel = cancel
)

/**
 * This path and ProjectsDtoV2.toSyncEntity apply the same defaults and date conversion, and so
 * produce matching data by either route.
 */
internal fun ProjectsDtoV2.toDb(): ProjectDb {
    return ProjectDb(
        id = id,
        cancel = deleted,
        userUpdated = userUpdated,
        userInserted = userInserted,
        insertDate = dateInsert.getMillisDateFromServerFormat(),
        updateDate = dateUpdate.getMillisDateFromServerFormat(),
        catalogItemName = catalogItemName.orEmpty(),
        name = name,
        code = code,
    )
}
