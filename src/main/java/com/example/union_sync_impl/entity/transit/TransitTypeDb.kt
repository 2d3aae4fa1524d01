package com.example.union_sync_impl.entity.transit

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A type of transit.
 */
@Entity(tableName = "transit_type")
class TransitTypeDb(
    @PrimaryKey val id: String,
    val name: String?,
)
