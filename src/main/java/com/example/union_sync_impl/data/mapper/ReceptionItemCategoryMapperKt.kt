/*
 * Maps an `EnumDtoV2` to a reception item category database row or sync entity, and a database row
 * to a sync entity. Ids are copied unchanged. A null DTO name becomes an empty string.
 */
@file:JvmName("ReceptionItemCategoryMapperKt")

package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.ReceptionItemCategorySyncEntity
import com.example.union_sync_impl.entity.ReceptionItemCategoryDb
import org.openapitools.client.models.EnumDtoV2

fun EnumDtoV2.toReceptionItemCategoryDb(): ReceptionItemCategoryDb {
    return ReceptionItemCategoryDb(
        id = this.id,
        name = this.name ?: ""
    )
}

fun ReceptionItemCategoryDb.toSyncEntity(): ReceptionItemCategorySyncEntity {
    return ReceptionItemCategorySyncEntity(
        id = this.id,
        name = this.name
    )
}

/**
 * Goes straight from DTO to sync entity without a database row, using the same empty-string rule
 * for a null name.
 */
fun EnumDtoV2.toReceptionItemCategorySyncEntity(): ReceptionItemCategorySyncEntity {
    return ReceptionItemCategorySyncEntity(
        id = this.id,
        name = this.name ?: ""
    )
}
