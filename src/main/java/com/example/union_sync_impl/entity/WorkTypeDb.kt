package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * A type of work for quick tasks.
 */
@Entity(tableName = "work_type")
class WorkTypeDb(
    id: String,
    cancel: Boolean?,
    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?,
    override var catalogItemName: String,
    val code: String?,
    val name: String?,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
