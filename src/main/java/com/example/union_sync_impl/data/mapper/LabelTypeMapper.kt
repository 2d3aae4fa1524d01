/*
 * Maps label types from the local row or the server DTO to the sync entity, and from the DTO to
 * the row.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.LabelTypeSyncEntity
import com.example.union_sync_impl.entity.LabelTypeDb
import org.openapitools.client.models.LabelTypeDtoV2

/**
 * Row to entity: a straight copy of the six shared fields; the row's user and date fields are not
 * exposed.
 */
fun LabelTypeDb.toSyncEntity() = LabelTypeSyncEntity(
    id = id,
    catalogItemName = catalogItemName,
    name = name,
    description = description,
    code = code,
    cancel = cancel
)

/**
 * Server to entity: a null catalogItemName becomes an empty string and deleted becomes cancel.
 */
fun LabelTypeDtoV2.toSyncEntity() = LabelTypeSyncEntity(
    id = id,
    catalogItemName = catalogItemName.orEmpty(),
    name = name,
    description = description,
    code = code,
    cancel = deleted
)

/** The server's label type as the local row that the sync saves. */
fun LabelTypeDtoV2.toDb() = LabelTypeDb(
    id = id,
    cancel = deleted,
    userInserted = null,
    userUpdated = null,
    updateDate = null,
    insertDate = null,
    name = name,
    description = description,
    code = code,
    catalogItemName = catalogItemName ?: name.orEmpty()
)
