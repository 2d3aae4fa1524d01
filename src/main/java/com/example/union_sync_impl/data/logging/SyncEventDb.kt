/*
 * Row of the sync_events table. id defaults to a random UUID and timestamp to the current time, so
 * a caller need give only eventId, name and type.
 */
package com.example.union_sync_impl.data.logging

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "sync_events")
data class SyncEventDb(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    val eventId: String,
    val name: String,
    val type: String,

    val durationMs: Long? = null,
    val timestamp: Long = System.currentTimeMillis(),
)
