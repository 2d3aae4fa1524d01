/*
 * Groups one plant with its stores and locations; both lists default to null.
 */
package com.example.union_sync_api.entity

data class PlantDetailSyncEntity(
    val plant: PlantSyncEntity,
    val storeSyncEntities: List<StoreSyncEntity>? = null,
    val locationSyncEntities: List<LocationSyncEntity>? = null
)
