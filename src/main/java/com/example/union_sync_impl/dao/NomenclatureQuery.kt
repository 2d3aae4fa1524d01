/*
 * Builds the nomenclature list or count: live rows only, narrowed by a name search and a group id
 * when they are given.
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
 * With isFilterCount the query counts the matching rows instead of returning them.
 */
fun sqlNomenclatureQuery(
    textQuery: String? = null,
    groupId: String? = null,
    offset: Long? = null,
    limit: Long? = null,
    isFilterCount: Boolean = false
): SimpleSQLiteQuery {
    // A null textQuery or groupId adds no filter.
    val filters = mutableListOf<SqlFilter>().apply {
        addNonCancelFilter()
        textQuery?.also { add("name" contains it) }
        groupId?.also { add("nomenclatureGroupId" isEquals it) }
    }
    val select = if (isFilterCount) "SELECT COUNT(*) FROM nomenclature" else "SELECT * FROM nomenclature"
    val sql = select.addFilters(SqlTableFilters("nomenclature", filters))
    // The count form skips addPagination, so it counts every match. The list form passes limit
    // before offset, the reverse of this function's parameter order.
    return SimpleSQLiteQuery(if (isFilterCount) sql else sql.addPagination(limit, offset))
}
