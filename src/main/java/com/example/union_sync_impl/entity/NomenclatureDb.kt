/*
 * Catalog entity for a nomenclature item that adds number, group id, name, barcode and code to the
 * cancel flag and audit fields of CatalogItemDb.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * Of its own fields, only number can be changed after construction; catalogItemName also overrides
 * the base member as a var set from the constructor argument.
 */
class NomenclatureDb(
    id: String,
    cancel: Boolean? = false,
    catalogItemName: String,
    // Основные поля
    var number: String,
    val nomenclatureGroupId: String?,
    val name: String,
    val barcode: String?,
    val code: String?,
    // catalogItem fields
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
