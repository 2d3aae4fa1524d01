/*
 * Builds the raw SELECT on the producer table that ProducerDao.getAll runs, joining optional
 * filters and pagination. A null argument drops its clause.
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

fun sqlProducerQuery(
    textQuery: String? = null,
    updateDate: Long? = null,
    offset: Long? = null,
    limit: Long? = null,
    isNonCancel: Boolean = true
): SimpleSQLiteQuery {
    // With the defaults, only the non-cancel filter is applied. textQuery adds a contains match on
    // name, and updateDate adds a "more" comparison on updateDate.
    val filters: List<SqlFilter> = mutableListOf<SqlFilter>().apply {
        if (isNonCancel) addNonCancelFilter()
        textQuery?.also { add("name" contains textQuery) }
        updateDate?.also { add("updateDate" more updateDate) }
    }.toList()

    val sql = "SELECT * FROM producer"
        .addFilters(SqlTableFilters("producer", filters))
        .addPagination(limit, offset)

    // No bind arguments are passed, so all filter values must already be written into the SQL
    // text.
    return SimpleSQLiteQuery(sql)
}
