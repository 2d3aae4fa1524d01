package com.example.union_sync_impl.entity.location

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * A place: a building, floor, premises or work place. parentId builds the tree and
 * locationTypeId says which level it is.
 */
@Entity(tableName = "locations")
class LocationDb(
    id: String,
    cancel: Boolean? = false,
    override var catalogItemName: String,
    val name: String,
    val parentId: String? = null,
    val locationTypeId: String? = null,
    val rfid: String? = null,
    val barcode: String? = null,
    val nfc: String? = null,
    insertDate: Long? = null,
    updateDate: Long? = null,
    userUpdated: String? = null,
    userInserted: String? = null,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
