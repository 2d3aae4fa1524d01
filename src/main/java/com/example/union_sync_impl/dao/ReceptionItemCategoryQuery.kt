/*
 * Builds a query for the non-cancelled reception item categories, narrowed to names containing
 * textQuery when one is given. The query is built without bind arguments, so addFilters must write
 * the values into the SQL text itself.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.contains

fun sqlReceptionItemCategoryQuery(textQuery: String? = null): SimpleSQLiteQuery {
    val filters = mutableListOf<SqlFilter>().apply {
        addNonCancelFilter()
        textQuery?.also { add("name" contains it) }
    }
    return SimpleSQLiteQuery(
        "SELECT * FROM reception_item_category".addFilters(SqlTableFilters("reception_item_category", filters))
    )
}
