package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.isEquals
import com.example.union_sync_impl.utils.more

/**
 * Build SQL "query" for tables - inventory_unknown_nomenclature_record
 * */
fun sqlInventoryUnknownNomenclatureRecordQuery(
    updateDate: Long? = null,
    offset: Long? = null,
    limit: Long? = null,
    isNonCancel: Boolean = true,
    isFilterCount: Boolean = false,
    inventoryId: String? = null
): SimpleSQLiteQuery {
    // COUNT(*) feeds getCount. Pagination is not applied to it, so the single count row is
    // always returned.
    val selection = if (isFilterCount) "SELECT COUNT(*)" else "SELECT *"
    val table = "inventory_unknown_nomenclature_record"
    val query = "$selection FROM $table"
    val filters = mutableListOf<SqlFilter>()

    // setup non-cancel state
    if (isNonCancel) filters.addNonCancelFilter()
    updateDate?.let { filters += ("dateUpdate" more it) }

    // FK filters
    inventoryId?.let { filters += ("inventoryId" isEquals it) }

    // add filters and pagination
    val sql = filters.run {
        val filtered = query.addFilters(SqlTableFilters(tableName = table, filters = this))
        if (isFilterCount) filtered else filtered.addPagination(limit, offset)
    }

    return SimpleSQLiteQuery(sql)
}
