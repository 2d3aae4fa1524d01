/*
 * Defines a Room table of label types built on CatalogItemDb, which receives the shared id,
 * cancel, date and user fields.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * CatalogItemDb takes the dates before the users, and userUpdated before userInserted, so the
 * arguments are passed in a different order from this constructor's.
 */
@Entity
class LabelTypeDb(
    id: String,
    cancel: Boolean? = false,
    userInserted: String?,
    userUpdated: String?,
    updateDate: Long?,
    insertDate: Long?,
    val name: String?,
    val description: String?,
    val code: String?,
    override var catalogItemName: String

) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
