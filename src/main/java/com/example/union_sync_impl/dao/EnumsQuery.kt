/*
 * Builds a raw SELECT over the enums table for one enumType, optionally narrowed by an exact id
 * and by a name containing the given text, sorted by name ascending, and wraps the SQL string in a
 * SimpleSQLiteQuery for a @RawQuery DAO method.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

import com.example.union_sync_impl.utils.Order
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addOrder
import com.example.union_sync_impl.utils.contains
import com.example.union_sync_impl.utils.isEquals

fun sqlEnumsQuery(
    enumType: String,
    id: String? = null,
    name: String? = null
): SimpleSQLiteQuery {
    val filters: MutableList<SqlFilter> = mutableListOf()
    filters.add("enumType" isEquals enumType)
    // The enumType filter is always added; a null id or name adds no filter for that column.
    if (id != null) {
        filters.add("id" isEquals id)
    }
    if (name != null) {
        filters.add("name" contains name)
    }

    var query = "SELECT * FROM enums"
    query = query.addFilters(SqlTableFilters("enums", filters.toList()))
    val sortOrdered = query.addOrder("name", Order.ASC)

    return SimpleSQLiteQuery(sortOrdered)
}
