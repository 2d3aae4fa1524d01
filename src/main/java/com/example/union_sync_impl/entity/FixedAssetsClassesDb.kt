/*
 * Room entity for fixed asset classes with a required name and an optional code; id, cancel, dates
 * and user fields go to CatalogItemDb.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.Ignore
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * With no tableName set, Room names the table after the class.
 */
@Entity
class FixedAssetsClassesDb(
    id: String,
    cancel: Boolean? = false,
    userUpdated: String?,
    userInserted: String?,
    insertDate: Long?,
    updateDate: Long?,
    val name: String,
    val code: String?,
    override var catalogItemName: String,
    // No column holds it; rows read back get the default.
    @Ignore val version: Long = 0
) : CatalogItemDb(
    id = id,
    cancel = cancel,
    updateDate = updateDate,
    insertDate = insertDate,
    userInserted = userUpdated,
    userUpdated = userInserted
)
