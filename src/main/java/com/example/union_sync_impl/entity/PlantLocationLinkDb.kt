/*
 * Catalog entity that links a plant to a location by their ids, with an optional code, on top of
 * the cancel flag and audit fields of CatalogItemDb.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * CatalogItemDb's catalogItemName has a default here, so callers may omit it; plantId and
 * locationId can both be null, so a link may lack either side.
 */
class PlantLocationLinkDb(
    id: String,
    // cancel
    cancel: Boolean? = false,
    // catalogItem fields
    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?,
    // main fields
    catalogItemName: String = "",
    val plantId: String?,
    val locationId: String?,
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
