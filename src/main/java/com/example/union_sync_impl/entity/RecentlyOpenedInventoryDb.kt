/*
 * Room row recording when each inventory was last opened; inventoryId is the primary key, so each
 * inventory has one row.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recently_opened_inventories")
class RecentlyOpenedInventoryDb(
    val id: String = "",
    @PrimaryKey val inventoryId: String,
    val lastOpeningDate: Long
)
