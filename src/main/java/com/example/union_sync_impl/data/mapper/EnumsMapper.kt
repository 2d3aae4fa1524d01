/*
 * Converts enum values between three shapes: server DTOs and responses, EnumDb rows, and
 * EnumSyncEntity objects. The type is stored in EnumDb as the constant's name string and restored
 * with valueOf. Null names from the server become empty strings.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_impl.entity.EnumDb
import org.openapitools.client.models.EnumDtoV2
import org.openapitools.client.models.EnumGetResponseV2

fun EnumDtoV2.toEnumDb(type: EnumType): EnumDb {
    return EnumDb(
        id = this.id,
        name = this.name ?: "",
        enumType = type.name
    )
}

/**
 * valueOf throws IllegalArgumentException if the stored enumType string is not an EnumType
 * constant name. Rows written by toEnumDb always hold a valid name.
 */
fun EnumDb.toSyncEntity(): EnumSyncEntity {
    return EnumSyncEntity(
        id = this.id,
        name = this.name,
        enumType = EnumType.valueOf(this.enumType)
    )
}

/**
 * If value is null, this gives an entity with an empty id and an empty name, tagged with the
 * caller's type.
 */
fun EnumGetResponseV2.toSyncEntity(type: EnumType): EnumSyncEntity {
    return EnumSyncEntity(
        id = this.value?.id ?: "",
        name = this.value?.name ?: "",
        enumType = type
    )
}

fun EnumSyncEntity.toEnumDb(): EnumDb {
    return EnumDb(
        id = this.id,
        name = this.name,
        enumType = this.enumType.name
    )
}

fun EnumDtoV2.toEnumSyncEntity(type: EnumType): EnumSyncEntity {
    return EnumSyncEntity(
        id = this.id,
        name = this.name ?: "",
        enumType = type
    )
}
