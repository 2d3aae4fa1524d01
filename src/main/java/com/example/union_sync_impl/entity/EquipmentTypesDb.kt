/*
 * Room entity for equipment types; id, cancel, dates and user fields are handed to the
 * CatalogItemDb base.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.Index
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * The unique index lets no two rows share a catalogItemName, and a duplicate insert falls to the
 * DAO's conflict strategy.
 */
@Entity(
    indices = [
        Index(value = arrayOf("catalogItemName"), name = "EquipmentType_catalogItemName", unique = true),
    ]
)
class EquipmentTypesDb(
    id: String,
     override var catalogItemName: String,
    val name: String?,
    val code: String?,
    cancel: Boolean? = false,
    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated : String?
) : CatalogItemDb(
    id = id,
    cancel = cancel,
    updateDate = updateDate,
    insertDate = insertDate,
    userInserted = userUpdated,
    userUpdated = userInserted,
)
