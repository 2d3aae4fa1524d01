/*
 * Maps structural units from the local row or the server DTO to the sync entity, and from the DTO
 * to the row. The row's extra columns (branch, full code, dates and users) are not part of the
 * entity.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.StructuralSyncEntity
import com.example.union_sync_impl.entity.structural.StructuralDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.StructuralUnitDtoV2

/**
 * Row to entity: copies the six shared fields by name, parentId and balanceUnitId included.
 */
fun StructuralDb.toStructuralSyncEntity() = StructuralSyncEntity(
    id = id,
    name = name,
    balanceUnitId = balanceUnitId,
    catalogItemName = catalogItemName,
    parentId = parentId,
    cancel = cancel
)

/**
 * Server to entity: a null name becomes an empty string and deleted becomes cancel.
 * catalogItemName passes through without the name fallback that toDb uses.
 */
fun StructuralUnitDtoV2.toStructuralSyncEntity() = StructuralSyncEntity(
    id = id,
    name = name.orEmpty(),
    balanceUnitId = balanceUnitId,
    catalogItemName = catalogItemName,
    parentId = parentId,
    cancel = deleted
)

/** The server's structural unit as the local row that the sync saves. */
fun StructuralUnitDtoV2.toDb() = StructuralDb(
    id = id,
    cancel = deleted,
    catalogItemName = catalogItemName ?: name.orEmpty(),
    parentId = parentId,
    name = name ?: catalogItemName.orEmpty(),
    balanceUnitId = balanceUnitId,
    branch = null,
    fullCode = null,
    insertDate = getMillisDateFromServerFormat(dateInsert),
    updateDate = getMillisDateFromServerFormat(dateUpdate),
    userInserted = null,
    userUpdated = null
)
