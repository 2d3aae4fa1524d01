/*
 * Pages the employees that are not cancelled, by name text, narrowed to one structuralId when that
 * is given, through sqlCatalogItemQuery.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.isEquals

fun sqlEmployeeQuery(
    textQuery: String? = null,
    structuralId: String? = null,
    offset: Long? = null,
    limit: Long? = null
): SimpleSQLiteQuery = sqlCatalogItemQuery(
    "employees", textQuery, offset, limit, listOfNotNull(structuralId?.let { "structuralId" isEquals it })
)
