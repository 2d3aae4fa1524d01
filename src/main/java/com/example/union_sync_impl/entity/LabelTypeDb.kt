package com.example.union_sync_impl.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * The super call passes values by position, so the order must match CatalogItemDb's constructor:
 * updateDate before userUpdated, userUpdated before userInserted.
 */
@Entity
class LabelTypeDb(
    id: String,
    cancel: Boolean? = false,
    @ColumnInfo(name = "user_inserted") userInserted: String?,
    @ColumnInfo(name = "user_updated") userUpdated: String?,
    @ColumnInfo(name = "updatedate") updateDate: Long?,
    @ColumnInfo(name = "date") insertDate: Long?,
    val name: String?,
    val description: String?,
    val code: String?,
    override var catalogItemName: String

) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
