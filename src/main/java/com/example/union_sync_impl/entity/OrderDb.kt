/*
 * Catalog entity for an order with a number, a summary for the list and a document date, added to
 * the cancel flag and audit fields of CatalogItemDb.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * The date is a String, while the audit times are Long; all of the order's own fields can be null.
 */
class OrderDb(
    id: String,
    // Основные поля
    cancel: Boolean? = false,
    catalogItemName: String,
    val number: String?,
    val summary: String?, // Итог для списка
    val date: String?, // Дата документа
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
