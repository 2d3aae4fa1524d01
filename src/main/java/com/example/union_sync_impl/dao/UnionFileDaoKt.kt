/*
 * Builds the raw SQL query over union_file that UnionFileDao's raw-query methods expect. It
 * chooses a row select or a count, collects one filter per supplied argument, applies them to the
 * table, then appends pagination.
 */
@file:JvmName("UnionFileDaoKt")

package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.isEquals
import com.example.union_sync_impl.utils.more

fun sqlUnionFile(
    updateDate: Long? = null,
    isFilterCount: Boolean = false,
    offset: Long? = null,
    limit: Long? = null,
    isNonCancel: Boolean = true,
    entityId: String? = null,
    imageType: String? = null,
): SimpleSQLiteQuery {
    // A true isFilterCount yields a single COUNT(*) value, which suits getCount rather than the
    // list readers.
    var query = if(isFilterCount) "SELECT COUNT(*) FROM union_file" else "SELECT * FROM union_file"
    // Every null argument adds no filter, so calling with all defaults filters only on the
    // non-cancel rule.
    val filters = mutableListOf<SqlFilter>().apply {
        // This is on by default, so cancelled rows are left out unless the caller passes false.
        if (isNonCancel)
            this.addNonCancelFilter()
        updateDate?.let {
            add("dateUpdate".more(it))
        }
        entityId?.let {
            add("entityId".isEquals(it))
        }
        imageType?.let {
            add("imageType".isEquals(it))
        }
    }
    query = query.addFilters(
        SqlTableFilters(
            tableName = "union_file",
            filters = filters
        )
    )
    query = query.addPagination(limit, offset)
    // The query is built with no separate bind arguments.
    return SimpleSQLiteQuery(query)
}
