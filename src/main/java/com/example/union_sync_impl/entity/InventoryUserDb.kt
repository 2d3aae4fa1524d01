/*
 * Defines a Room table that links a user, by userId, to an inventory, by inventoryId, with audit
 * fields; both ids have no default and must be supplied.
 */
package com.example.union_sync_impl.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Unlike the Long dates of the neighbouring entities, the dates here are Strings. userId has no
 * column annotation, so Room names its column userId.
 */
@Entity
data class InventoryUserDb(
    @PrimaryKey
    val id: String,

    @ColumnInfo(name = "updatedate")
    val dateUpdate: String? = null,

    @ColumnInfo(name = "date")
    val dateInsert: String? = null,

    @ColumnInfo(name = "code")
    val code: String? = null,

    @ColumnInfo(name = "user_inserted")
    val userInserted: String? = null,

    @ColumnInfo(name = "user_updated")
    val userUpdated: String? = null,

    @ColumnInfo(name = "inventory_id")
    val inventoryId: String,

    val userId: String,
)
