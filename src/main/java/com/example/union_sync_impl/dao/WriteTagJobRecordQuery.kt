/*
 * Builds SQL queries that read rows from write_tag_job_record. The public entry points pass their
 * arguments to a private helper, which collects the filters into a list and appends them to the
 * SELECT text. Pagination is appended after the filters.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.isEquals
import com.example.union_sync_impl.utils.more
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters

/**
 * Builds a query with the job id filter only: no update-date filter, limit or offset.
 */
fun writeTagJobRecordQuery(writeTagJobId: String? = null): SimpleSQLiteQuery {
    return writeTagJobRecordSimpledQuery(writeTagJobId = writeTagJobId)
}
fun writeTagJobRecordSimpledQuery(
    writeTagJobId: String? = null,
    limit: Long? = null,
    offset: Long? = null,
    updateDate: Long? = null
):SimpleSQLiteQuery{
    val query =
        "SELECT * FROM write_tag_job_record"
    return SimpleSQLiteQuery(getWriteTagJobRecordFilterPartQuery(query,writeTagJobId,updateDate).addPagination(limit,offset))
}


/**
 * Filters are added in a fixed order: job id, then the non-cancel filter, then the update date.
 */
private fun getWriteTagJobRecordFilterPartQuery(
    query: String,
    writeTagJobId: String? = null,
    updateDate: Long? = null,
    isNonCancel: Boolean = true
): String{
    val TABLE_NAME = "write_tag_job_record"
    val filters = mutableListOf<SqlFilter>()

    // An empty id is skipped just like null, so "" returns rows for every job instead of none.
    if(writeTagJobId != null && writeTagJobId.isNotEmpty()) {
        filters.add("writeTagJobId" isEquals writeTagJobId)
    }
    // isNonCancel defaults to true and the public functions above never pass it, so on their path
    // the non-cancel filter is always added.
    if(isNonCancel){
        filters.addNonCancelFilter()
    }

    if(updateDate != null) {
        filters.add("updateDate" more updateDate)
    }
    val tableFilter = SqlTableFilters(TABLE_NAME, filters)
    return  query.addFilters(tableFilter);
}
