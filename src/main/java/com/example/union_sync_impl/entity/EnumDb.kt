/*
 * Stores named enum values; id "3" with enumType "status" gets the key "3_status".
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "enums")
class EnumDb(
    val id: String,
    val name: String,
    val enumType: String,
    @PrimaryKey
    val compoundId: String = "${id}_$enumType",
)
