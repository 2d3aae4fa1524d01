package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.StructuralSyncEntity
import com.example.union_sync_impl.entity.structural.StructuralDb
import org.openapitools.client.models.StructuralUnitDtoV2

fun StructuralDb.toStructuralSyncEntity() = StructuralSyncEntity(
    id = id,
    name = name,
    balanceUnitId = balanceUnitId,
    catalogItemName = catalogItemName,
    parentId = parentId,
    cancel = cancel
)

fun StructuralUnitDtoV2.toStructuralSyncEntity() = StructuralSyncEntity(
    id = id,
    name = name.orEmpty(),
    catalogItemName = catalogItemName,
    parentId = parentId,
    cancel = deleted
)
