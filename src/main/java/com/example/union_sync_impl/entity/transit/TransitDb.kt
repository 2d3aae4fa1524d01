package com.example.union_sync_impl.entity.transit

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.SyncItemDb

/**
 * A transit of accounting objects between places.
 */
@Entity(tableName = "transit")
class TransitDb(
    val molId: String?,
    val receivingId: String?,
    val vehicleId: String?,
    val locationFromId: String?,
    val locationToId: String?,
    val creationDate: Long?,
    val completionDate: Long?,
    val transitType: String?,
    val transitStatus: String?,
    val transitStatusId: String?,
    val code: String?,
    val structuralFromId: String?,
    val structuralToId: String?,
    val transitLocationId: String?,
    val balanceUnitFromId: String?,
    val balanceUnitToId: String?,
    val plantFromId: String?,
    val plantToId: String?,
    val isPrimaryTransit: Boolean?,
    val destination: Boolean?,
    val sendingCode: String?,
    val completed: Boolean?,
    insertDate: Long?,
    updateDate: Long?,
    userUpdated: String?,
    userInserted: String?,
    id: String,
    cancel: Boolean?,
) : SyncItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
