/*
 * Room table row linking one inventory id to one employee id; the id defaults to 0, which Room
 * replaces with a generated key on insert.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
	tableName = "inventory_checker"
)
class InventoryCheckerDb(
	val inventoryId: String,
	val employeeId: String,
	@PrimaryKey(autoGenerate = true)
	val id: Long = 0,
)
