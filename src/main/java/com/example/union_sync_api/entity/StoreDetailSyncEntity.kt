/*
 * Bundles one store record with an optional plant list, null by default.
 */
package com.example.union_sync_api.entity

data class StoreDetailSyncEntity(
    val store: StoreSyncEntity,
    val plantSyncEntities: List<PlantSyncEntity>? = null,
)
