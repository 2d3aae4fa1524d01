/*
 * Catalog entity for a producer that adds an optional name and code to the cancel flag and audit
 * fields of CatalogItemDb.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * CatalogItemDb's catalogItemName is required and is overridden as a mutable property, while name
 * may be null.
 */
class ProducerDb(
    id: String,
    cancel: Boolean? = false,
    catalogItemName: String,
    val name: String?,
    val code: String?,
    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?
) : CatalogItemDb(
    id,
    cancel,
    insertDate,
    updateDate,
    userUpdated,
    userInserted
) {
    // catalogItem fields
    override var catalogItemName: String = catalogItemName
}
