/*
 * Room row in inventory_reserve holding a reserve's count, location and last update. As a data
 * class, it compares equal by all five fields.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

@Entity(tableName = "inventory_reserve")
data class ReserveUpdate(
    @PrimaryKey
    val id: String,
    val count: BigDecimal,
    val locationId: String?,
    val updateDate: Long?,
    val userUpdated: String?
)
