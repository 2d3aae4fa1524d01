/*
 * Pairs a nomenclature with its optional group, which defaults to null.
 */
package com.example.union_sync_api.entity

data class NomenclatureDetailSyncEntity(
    val nomenclature: NomenclatureSyncEntity,
    val nomenclatureGroup: NomenclatureGroupSyncEntity? = null
)
