/*
 * Catalog entry for a vehicle that hands its id, cancel flag and audit fields to CatalogItemDb.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * vehicleBrand and vehicleNumber accept null but have no default, so callers must pass them.
 */
class VehicleDb(
    id: String,
    cancel: Boolean? = false,
    insertDate: Long? = null,
    updateDate: Long? = null,
    userInserted: String? = null,
    userUpdated: String? = null,
    override var catalogItemName: String,
    val name: String,
    val code: String? = null,
    val vehicleBrand: String?,
    val vehicleNumber: String?
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
