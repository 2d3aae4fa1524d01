package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.SyncItemDb

/**
 * An image of an accounting object, kept as a reference to a union file.
 */
@Entity(tableName = "accounting_object_union_image")
class AccountingObjectUnionImageDb(
    id: String,
    cancel: Boolean? = false,
    val accountingObjectId: String,
    val isMainImage: Boolean,
    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?,
) : SyncItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
