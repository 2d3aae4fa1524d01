/*
 * Room entity for the BalanceUnit catalog. It adds an optional name and code to the common catalog
 * fields kept by CatalogItemDb.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * catalogItemName overrides the base property and must be non-null, while name and code may be
 * null.
 */
@Entity(tableName = "BalanceUnit")
class BalanceUnitDb(
    id: String,
    cancel: Boolean? = false,
    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?,
    override var catalogItemName: String,

    val name: String?,
    val code: String?,
    ) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
