/*
 * Catalog entity for a plant that adds name and code to the cancel flag and audit fields of
 * CatalogItemDb.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * All audit parameters default to null, so a plant can be built with named arguments alone, as in
 * PlantDb(id, catalogItemName = n, name = n, code = null).
 */
class PlantDb(
    id: String,
    // cancel
    cancel: Boolean? = false,
    // catalogItem fields
    insertDate: Long? = null,
    updateDate: Long? = null,
    userInserted: String? = null,
    userUpdated: String? = null,
    // main fields
    catalogItemName: String,
    val name: String,
    val code: String?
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
