/*
 * Declares the Room table of location types, and each row can name a parent type through parentId.
 */
package com.example.union_sync_impl.entity.location

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * The id and cancel values pass to CatalogItemDb instead of being declared here. The parentId
 * column gets an index, which speeds lookups by parent.
 */
@Entity(
    tableName = "location_type_table",
)
class LocationTypeDb(
    id: String,
    cancel: Boolean? = false,
    override var catalogItemName: String,
    @ColumnInfo(index = true) val parentId: String? = null,
    val name: String,
) : CatalogItemDb(id, cancel)
