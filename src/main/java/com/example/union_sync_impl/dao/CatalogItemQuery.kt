package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.contains

/**
 * A page of a catalog table's rows that are not cancelled, whose name holds [textQuery] and that
 * pass the [other] filters.
 */
fun sqlCatalogItemQuery(
    table: String,
    textQuery: String? = null,
    offset: Long? = null,
    limit: Long? = null,
    other: List<SqlFilter> = emptyList()
): SimpleSQLiteQuery {
    val filters = mutableListOf<SqlFilter>().apply {
        addNonCancelFilter()
        textQuery?.also { add("catalogItemName" contains it) }
        addAll(other)
    }
    val sql = "SELECT * FROM $table"
        .addFilters(SqlTableFilters(table, filters))
        .addPagination(limit, offset)
    return SimpleSQLiteQuery(sql)
}
