/*
 * Builds a SELECT over bookkeeping invoices suited to getAll. By default it adds the non-cancel
 * filter, then a title filter and an update-date filter only for non-null arguments. It combines
 * these under the table name and appends limit and offset. With all defaults, only the non-cancel
 * filter applies.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.contains
import com.example.union_sync_impl.utils.more
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters

internal fun sqlBookkeepingInvoiceQuery(
  textQuery: String? = null,
  updateDate: Long? = null,
  offset: Long? = null,
  limit: Long? = null,
  isNonCancel: Boolean = true,
  ): SimpleSQLiteQuery {
  val query = mutableListOf<SqlFilter>()
  if (isNonCancel) {
    query.addNonCancelFilter()
  }
  textQuery?.let { query.add("title" contains it) }
  updateDate?.let { query.add("updateDate" more it) }
  return SimpleSQLiteQuery(
    "SELECT * FROM bookkeepingInvoice".addFilters(SqlTableFilters("bookkeepingInvoice", query.toList()))
      .addPagination(limit, offset)
  )
}
