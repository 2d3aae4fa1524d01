/*
 * Room entity for simple_additional_fields: a catalog item that carries only an optional name
 * beyond the shared audit fields.
 */
package com.example.union_sync_impl.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

@Entity(
    tableName = "simple_additional_fields"
)
/**
 * Audit and id arguments are forwarded to CatalogItemDb, and the catalog name is stored in column
 * catalog_item_name.
 */
class SimpleAdditionalFieldDb(
    id: String,
    cancel: Boolean? = false,
    insertDate: Long?,
    updateDate: Long?,
    userUpdated: String?,
    userInserted: String?,
    @ColumnInfo(name = "catalog_item_name")
    override var catalogItemName: String,
    val name: String?
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
