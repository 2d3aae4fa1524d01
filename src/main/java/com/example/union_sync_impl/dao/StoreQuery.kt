package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.contains

fun sqlStoreQuery(
    textQuery: String? = null,
    offset: Long? = null,
    limit: Long? = null
): SimpleSQLiteQuery {
    val filters = mutableListOf<SqlFilter>().apply {
        addNonCancelFilter()
        textQuery?.also { add("catalogItemName" contains it) }
    }
    val sql = "SELECT * FROM store"
        .addFilters(SqlTableFilters("store", filters))
        .addPagination(limit, offset)
    return SimpleSQLiteQuery(sql)
}
