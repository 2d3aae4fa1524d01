/*
 * Collects the filters for the locations table, always excluding cancelled rows, then lets
 * addFilters render them and addPagination append the page.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.contains
import com.example.union_sync_impl.utils.isEquals

/**
 * A page of the locations under rootLocationId, or of the given type, found by name.
 */
fun sqlLocationsQuery(
    searchQuery: String? = null,
    index: Long? = null,
    size: Long? = null,
    locationType: String? = null,
    rootLocationId: String? = null
): SimpleSQLiteQuery {
    // A null rootLocationId adds no parent filter, so every level is searched rather than only the
    // top one.
    val filters = mutableListOf<SqlFilter>().apply {
        addNonCancelFilter()
        rootLocationId?.also { add("parentId" isEquals it) }
        locationType?.also { add("locationTypeId" isEquals it) }
        searchQuery?.also { add("name" contains it) }
    }
    // No bind arguments are passed, so values reach SQLite only through the SQL text the helpers
    // produce.
    return SimpleSQLiteQuery(
        "SELECT * FROM locations".addFilters(SqlTableFilters("locations", filters)).addPagination(size, index)
    )
}
