package com.example.union_sync_impl.entity.transit

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An accounting object carried by a transit.
 */
@Entity(tableName = "transit_record")
data class TransitAccountingObjectRecordDb(
    @PrimaryKey val id: String,
    val cancel: Boolean?,
    val transitId: String?,
    val accountingObjectId: String?,
    val transitRecordStatusId: String?,
    val insertDate: Long?,
    val updateDate: Long?,
    val userInserted: String?,
    val userUpdated: String?,
    val manualInput: Boolean?,
)
