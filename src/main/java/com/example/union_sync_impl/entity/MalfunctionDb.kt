/*
 * Defines a Room table of malfunction catalog items on top of CatalogItemDb, adding name, code,
 * description, duration and normative index, all nullable Strings.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * Only name, catalogItemName and the inherited date and user fields lack defaults. They are
 * forwarded to CatalogItemDb in that class's own argument order.
 */
@Entity
class MalfunctionDb(
    id: String,
    cancel: Boolean? = false,
    override var catalogItemName: String,
    val name: String?,
    val code: String? = null,
    val description: String? = null,
    val duration: String? = null,
    val normativeIndex: String? = null,
    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?

) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
