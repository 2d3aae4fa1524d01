package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only id is unique, so several rows may share one inventoryId.
 */
@Entity(tableName = "recently_opened_inventory")
class RecentlyOpenedInventoryDb(
    @PrimaryKey val id: String = "",
    val inventoryId: String,
    val lastOpeningDate: Long
)
