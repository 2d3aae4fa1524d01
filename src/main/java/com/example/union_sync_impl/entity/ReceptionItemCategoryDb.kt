/*
 * Room row for a reception item category, keyed by id.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A category of reception items.
 */
@Entity(tableName = "reception_item_category")
class ReceptionItemCategoryDb(
    @PrimaryKey val id: String,
    val name: String,
) {
    /**
     * Body property that stays null until it is set after construction.
     */
    var cancel: Boolean? = null
}
