/*
 * Room row linking a reserve id, the primary key, to a label type. If no updateDate is given, it
 * is stamped with the current epoch milliseconds at construction.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "inventory_reserve_label_types"
)
class ReserveLabelTypeUpdate(
    @PrimaryKey val id: String,
    val labelTypeId: String,
    val updateDate: Long = System.currentTimeMillis()
)
