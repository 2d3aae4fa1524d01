package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A reason the user may give for entering an object by hand instead of scanning it.
 */
@Entity(tableName = "manual_input_reason")
class ManualInputReasonDb(
    @PrimaryKey val id: String,
    val name: String?,
)
