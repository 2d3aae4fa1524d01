/*
 * Builds the SELECT for the orders table, passing filters chosen from its arguments to addFilters
 * and wrapping the SQL in a SimpleSQLiteQuery, the type OrderDao.getAll accepts.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.contains
import com.example.union_sync_impl.utils.more

fun sqlOrderQuery(
    textQuery: String? = null,
    updateDate: Long? = null,
    isNonCancel: Boolean = true
): SimpleSQLiteQuery {
    val filters: List<SqlFilter> = buildList {
        if (isNonCancel) {
            addNonCancelFilter()
        }

        // A null textQuery or updateDate adds no filter; with all defaults only the non-cancel
        // filter remains.
        if (textQuery != null) {
            add("number" contains textQuery)
        }

        if (updateDate != null) {
            add("updateDate" more updateDate)
        }
    }

    val query = "SELECT * FROM orders".addFilters(SqlTableFilters(table = "orders", filters = filters))
    return SimpleSQLiteQuery(query)
}
