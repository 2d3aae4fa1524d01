package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * A control indicator that accounting objects may be checked against.
 */
@Entity(tableName = "controlIndicator")
class ControlIndicatorDb(
    id: String,
    cancel: Boolean?,
    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?,
    override var catalogItemName: String,
    val code: String?,
    val name: String?,
    val controlIndicatorTypeId: String?,
    val measurementUnitId: String?,
    val assignmentCount: Int,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
