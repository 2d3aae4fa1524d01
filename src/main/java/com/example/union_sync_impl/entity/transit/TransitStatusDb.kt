package com.example.union_sync_impl.entity.transit

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A status of a transit.
 */
@Entity(tableName = "transit_status")
class TransitStatusDb(
    @PrimaryKey val id: String,
    val name: String?,
)
