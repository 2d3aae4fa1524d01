/*
 * Maps a store three ways: server DTO to sync entity, server DTO to database row, and database row
 * to sync entity. It also builds detail entities that pair a store with a list of plants. Both DTO
 * mappers run the server dates through getMillisDateFromServerFormat and turn a null
 * catalogItemName or name into an empty string, so the stored and direct paths yield matching
 * entities.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.PlantSyncEntity
import com.example.union_sync_api.entity.StoreDetailSyncEntity
import com.example.union_sync_api.entity.StoreSyncEntity
import com.example.union_sync_impl.entity.StoreDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.StoreDtoV2

fun StoreDtoV2.toSyncEntity() = StoreSyncEntity(
    id = id,
    catalogItemName = catalogItemName.orEmpty(),
    name = name.orEmpty(),
    code = code,
    userUpdated = userUpdated,
    userInserted = userInserted,
    dateInsert = dateInsert.getMillisDateFromServerFormat(),
    updateDate = dateUpdate.getMillisDateFromServerFormat(),
    cancel = deleted
)

/**
 * Dates are already held as millis, so no conversion is done.
 */
fun StoreDb.toSyncEntity(): StoreSyncEntity = StoreSyncEntity(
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

/**
 * Row field names differ from the DTO (insertDate for dateInsert, cancel for deleted). code is
 * copied without a fallback.
 */
fun StoreDtoV2.toDb() = StoreDb(
    id = id,
    cancel = deleted,
    insertDate = dateInsert.getMillisDateFromServerFormat(),
    updateDate = dateUpdate.getMillisDateFromServerFormat(),
    userInserted = userInserted,
    userUpdated = userUpdated,
    catalogItemName = catalogItemName.orEmpty(),
    name = name.orEmpty(),
    code = code
)

/**
 * The plants list is attached as given, with no filtering by store.
 */
fun StoreDtoV2.toDetailSyncEntity(plants: List<PlantSyncEntity>): StoreDetailSyncEntity {
    return StoreDetailSyncEntity(store = this.toSyncEntity(), plantSyncEntities = plants)
}

/**
 * Same pairing, built from a stored row instead of a DTO.
 */
fun StoreDb.toDetailSyncEntity(plants: List<PlantSyncEntity>): StoreDetailSyncEntity {
    return StoreDetailSyncEntity(store = this.toSyncEntity(), plantSyncEntities = plants)
}
