/*
 * Catalog entity for a provider; beyond the cancel flag and audit fields of CatalogItemDb it adds
 * only an optional name, and it overrides catalogItemName as mutable.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.core.CatalogItemDb

class ProviderDb(
    id: String,
    cancel: Boolean? = false,
    catalogItemName: String,
    val name: String?,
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
