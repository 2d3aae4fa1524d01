package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.PlantSyncEntity
import com.example.union_sync_impl.entity.PlantDb

fun PlantDb.toSyncEntity() = PlantSyncEntity(
    id = id,
    catalogItemName = catalogItemName,
    name = name,
    code = code,
    userUpdated = userUpdated,
    userInserted = userInserted,
    dateInsert = insertDate,
    updateDate = updateDate,
    cancel = cancel
)
