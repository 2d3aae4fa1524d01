/*
 * Hands label_type with the text, offset and limit to sqlCatalogItemQuery, keeping their order.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

fun sqlLabelTypeQuery(
    textQuery: String? = null,
    offset: Long? = null,
    limit: Long? = null
): SimpleSQLiteQuery = sqlCatalogItemQuery("label_type", textQuery, offset, limit)
