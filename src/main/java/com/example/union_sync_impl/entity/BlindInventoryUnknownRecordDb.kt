/*
 * Standalone Room entity, not derived from a shared base class. It stores an identifierValue and
 * its scanDate under a required blindInventoryId.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * It uses its own dateInsert and dateUpdate columns. cancel and manualInput are non-null and
 * default to false; every other optional field defaults to null.
 */
@Entity(tableName = "BlindInventoryUnknownRecord")
class BlindInventoryUnknownRecordDb(
    @PrimaryKey
    val id: String,
    val cancel: Boolean = false,
    val dateInsert: Long? = null,
    val dateUpdate: Long? = null,
    val catalogItemName: String? = null,
    val code: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val blindInventoryId: String,
    val identifierValue: String? = null,
    val scanDate: Long? = null,
    val manualInput: Boolean = false,
    val comment: String? = null,
)
