/*
 * Room table of inventory locations. Each location is stored as a catalog item that carries the
 * inventory, location, code and location type ids plus a display name.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * Calling copy() with no argument sets cancel to false rather than keeping the current value. All
 * other fields are carried over unchanged.
 */
@Entity(tableName = "inventory_location")
class InventoryLocationDb(
    id: String,
    cancel: Boolean?,
    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?,
    override var catalogItemName: String,
    val inventoryId: String?,
    val locationId: String?,
    val code: String?,
    val locationTypeId: String?,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted) {

    // Copies the record with only the cancel flag replaced
    fun copy(cancel: Boolean? = false): InventoryLocationDb = InventoryLocationDb(
        id,
        cancel,
        insertDate,
        updateDate,
        userInserted,
        userUpdated,
        catalogItemName,
        inventoryId,
        locationId,
        code,
        locationTypeId
    )
}
