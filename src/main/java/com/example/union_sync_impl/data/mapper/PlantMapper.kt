/*
 * Maps plants from the local row or the server DTO to the sync entity. It also wraps either one,
 * together with stores and locations loaded by the caller, into the plant detail entity.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.LocationSyncEntity
import com.example.union_sync_api.entity.PlantDetailSyncEntity
import com.example.union_sync_api.entity.PlantSyncEntity
import com.example.union_sync_api.entity.StoreSyncEntity
import com.example.union_sync_impl.entity.PlantDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import org.openapitools.client.models.PlantDtoV2

/**
 * Row to entity: insertDate becomes dateInsert, and the remaining fields copy by name.
 */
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

/**
 * Server to entity: catalogItemName and name fall back to empty strings, the dates become millis,
 * and userInserted and userUpdated are always null.
 */
fun PlantDtoV2.toSyncEntity() = PlantSyncEntity(
    id = id,
    catalogItemName = catalogItemName.orEmpty(),
    name = name.orEmpty(),
    code = code,
    userUpdated = null,
    userInserted = null,
    dateInsert = getMillisDateFromServerFormat(dateInsert),
    updateDate = getMillisDateFromServerFormat(dateUpdate),
    cancel = deleted
)

/**
 * Both overloads build the same detail entity: the plant converted by its own toSyncEntity, plus
 * the store and location lists exactly as passed.
 */
fun PlantDb.toDetailSyncEntity(stores: List<StoreSyncEntity>, locations: List<LocationSyncEntity>) =
    PlantDetailSyncEntity(plant = toSyncEntity(), storeSyncEntities = stores, locationSyncEntities = locations)

/**
 * DTO twin of the row overload; the lists are taken as given and not matched against the plant.
 */
fun PlantDtoV2.toDetailSyncEntity(stores: List<StoreSyncEntity>, locations: List<LocationSyncEntity>) =
    PlantDetailSyncEntity(plant = toSyncEntity(), storeSyncEntities = stores, locationSyncEntities = locations)
