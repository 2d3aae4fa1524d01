/*
 * Pages the nomenclature_group rows that are not cancelled and whose catalog name holds the text.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * No extra filters are passed to the shared catalog query.
 */
fun sqlNomenclatureGroupQuery(
    textQuery: String? = null,
    offset: Long? = null,
    limit: Long? = null
): SimpleSQLiteQuery = sqlCatalogItemQuery("nomenclature_group", textQuery, offset, limit)
