package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.isEquals

/**
 * The records of one inventory, or all of them.
 */
fun sqlInventoryRecordQuery(
    inventoryId: String? = null
): SimpleSQLiteQuery {
    val filters = mutableListOf<SqlFilter>().apply {
        addNonCancelFilter()
        inventoryId?.also { add("inventoryId" isEquals it) }
    }
    return SimpleSQLiteQuery("SELECT * FROM inventory_record".addFilters(SqlTableFilters("inventory_record", filters)))
}
