/*
 * Row of the sync_info_types table. Unless the caller supplies them, id defaults to a random UUID
 * string and timestamp to the current time in milliseconds.
 */
package com.example.union_sync_impl.data.logging

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "sync_info_types")
data class SyncInfoDb(
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    val infoType: String,
    val count: Long?,
    val isAllCount: Boolean,
    val titleId: Int?,
    val syncDirection: String?,
    val title: String?,
    val timestamp: Long = System.currentTimeMillis()
)
