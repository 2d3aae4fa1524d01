/*
 * Room entity for the BookkeepingInvoice catalog. It adds an optional title and code to the
 * CatalogItemDb fields.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * Only id and catalogItemName must be given. cancel defaults to false, and the dates, users, title
 * and code default to null.
 */
@Entity(tableName = "BookkeepingInvoice")
class BookkeepingInvoiceDb(
    id: String,
    cancel: Boolean? = false,
    override var catalogItemName: String,
    val title: String? = null,
    val code: String? = null,
    insertDate: Long? = null,
    updateDate: Long? = null,
    userInserted: String? = null,
    userUpdated: String? = null
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
