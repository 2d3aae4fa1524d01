/*
 * Builds the SQL that MalfunctionDao.getAll and getFilterCount run. It starts from a base SELECT,
 * adds filters chosen from the arguments, applies pagination and wraps the result in a
 * SimpleSQLiteQuery.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.contains
import com.example.union_sync_impl.utils.more

fun sqlMalfunctionQuery(
  limit: Long? = null,
  offset: Long? = null,
  isNonCancel: Boolean = true,
  textQuery: String? = null,
  updateDate: Long? = null,
  isFilterCount: Boolean = false
): SimpleSQLiteQuery {
  // isFilterCount swaps the column list for COUNT(*), so getFilterCount reads the count from the
  // first column of the single row.
  val baseQuery = if (isFilterCount) {
    "SELECT COUNT(*) FROM malfunction"
  } else {
    "SELECT * FROM malfunction"
  }

  // Filters are added in argument order. sqlMalfunctionQuery(isNonCancel = false), with textQuery
  // and updateDate left null, passes an empty list to addFilters.
  val filters = mutableListOf<SqlFilter>().apply {
    if (isNonCancel) {
      this.addNonCancelFilter()
    }
    if (textQuery != null) {
      add("name" contains textQuery)
    }
    if (updateDate != null) {
      add("updateDate" more updateDate)
    }
  }
  val queryWithFilters = baseQuery.addFilters(SqlTableFilters("malfunction", filters))
  val query = queryWithFilters.addPagination(limit, offset)

  return SimpleSQLiteQuery(query)
}
