/*
 * Delegates to sqlCatalogItemQuery with the table name store, passing the other arguments
 * unchanged.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

fun sqlStoreQuery(
    textQuery: String? = null,
    offset: Long? = null,
    limit: Long? = null
): SimpleSQLiteQuery = sqlCatalogItemQuery("store", textQuery, offset, limit)
