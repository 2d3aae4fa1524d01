package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.isEquals

/**
 * The records of one document (actionId), or of several (idDocuments).
 */
fun sqlActionRecordQuery(
    actionId: String? = null,
    idDocuments: String? = null
): SimpleSQLiteQuery {
    val filters = mutableListOf<SqlFilter>().apply {
        addNonCancelFilter()
        actionId?.also { add("actionId" isEquals it) }
        idDocuments?.also { add("actionId" isEquals it) }
    }
    return SimpleSQLiteQuery("SELECT * FROM action_record".addFilters(SqlTableFilters("action_record", filters)))
}
