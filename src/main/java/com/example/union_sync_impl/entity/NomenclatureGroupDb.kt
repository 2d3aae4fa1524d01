/*
 * Catalog entity for a nomenclature group that adds name and code to the cancel flag and audit
 * fields of CatalogItemDb.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * Cancel defaults to false but comes before audit parameters that have no default, so a caller can
 * skip it only by passing the later arguments by name.
 */
class NomenclatureGroupDb(
    id: String,
    // Основные поля
    catalogItemName: String,
    val name: String,
    val code: String?,
    // Дополнительные определения
    cancel: Boolean? = false,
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
