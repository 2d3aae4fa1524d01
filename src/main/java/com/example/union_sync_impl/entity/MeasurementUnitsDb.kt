/*
 * Catalog entity for a measurement unit that adds name, full name, classifier and code to the
 * cancel flag and audit fields of CatalogItemDb.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * Audit values go to CatalogItemDb by position, in an order that differs from this constructor's
 * own parameter order.
 */
class MeasurementUnitsDb(
    id: String,
    cancel: Boolean? = false,
    userUpdated: String?,
    userInserted: String?,
    insertDate: Long?,
    updateDate: Long?,
    val name: String,
    val fullName: String?,
    val measurementClassifier: String?,
    val code: String?,
    catalogItemName: String
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted) {

    // catalogItem fields
    override var catalogItemName: String = catalogItemName
}
