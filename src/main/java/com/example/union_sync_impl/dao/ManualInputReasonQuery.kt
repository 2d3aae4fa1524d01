/*
 * Builds the fixed read for ManualInputReasonDao.getAll: it selects every manual_input_reason
 * column, passes the query through addFilters with an empty filter list and applies no pagination.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters

fun sqlManualInputReasonQuery(): SimpleSQLiteQuery {
  val query = "SELECT * FROM manual_input_reason"
  val queryWithFilters = query.addFilters(SqlTableFilters(
    tableName = "manual_input_reason",
    filters = emptyList()
  ))

  return SimpleSQLiteQuery(queryWithFilters)
}
