/*
 * Builds a DELETE on the given table, limited by one id filter made from the whole ids list and
 * applied through the shared filter helper.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.isEquals

fun sqlRemoveDeletedItemsQuery(
    tableName: String,
    ids: List<String>,
): SimpleSQLiteQuery {
    val filters = buildList {
        add("id" isEquals ids)
    }
    
    val queryFilter = "DELETE FROM $tableName"
        .addFilters(SqlTableFilters(tableName, filters))
    
    return SimpleSQLiteQuery(queryFilter)
}
