/*
 * Room entity for stores. Its name is required, but its code may be null.
 */
package com.example.union_sync_impl.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * The audit fields default to null, so a store can be built from id, catalogItemName, name and
 * code alone. These values are then forwarded to CatalogItemDb.
 */
@Entity(tableName = "stores")
class StoreDb(
    id: String,
    cancel: Boolean? = false,
    insertDate: Long? = null,
    updateDate: Long? = null,
    userInserted: String? = null,
    userUpdated: String? = null,
    @ColumnInfo(name = "catalog_item_name")
    override var catalogItemName: String,
    val name: String,
    val code: String?
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
