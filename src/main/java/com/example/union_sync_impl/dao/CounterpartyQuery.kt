/*
 * Pages the counterparty rows that are not cancelled and whose catalogItemName holds textQuery,
 * through sqlCatalogItemQuery.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

fun sqlCounterpartyQuery(
    textQuery: String? = null,
    offset: Long? = null,
    limit: Long? = null
): SimpleSQLiteQuery = sqlCatalogItemQuery("counterparty", textQuery, offset, limit)
