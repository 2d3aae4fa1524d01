/*
 * Room entity for simple_characteristics: a catalog item with only an optional name beyond the
 * shared fields.
 */
package com.example.union_sync_impl.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

@Entity(
    tableName = "simple_characteristics"
)
/**
 * Every base argument is forwarded to CatalogItemDb unchanged, and the catalog name is mapped to
 * column catalog_item_name.
 */
class SimpleCharacteristicDb(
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
