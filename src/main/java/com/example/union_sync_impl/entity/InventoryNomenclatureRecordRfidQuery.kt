/*
 * Builds a raw Room query over inventory_nomenclature_record_rfid that either returns rows or
 * counts them. Each non-null argument adds one filter. addFilters attaches the filters to the
 * query with the table name, and addPagination applies limit and offset last.
 */
package com.example.union_sync_impl.entity

import androidx.sqlite.db.SimpleSQLiteQuery

import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.isEquals
import com.example.union_sync_impl.utils.more

fun sqlInventoryNomenclatureRecordRfidQuery(
	inventoryId: String? = null,
	rfid: String? = null,
	inventoryNomenclatureId: String? = null,
	updateDate: Long? = null,
	limit: Long? = null,
	offset: Long? = null,
	isNonCancel: Boolean = true,
	isFilterCount: Boolean = false,
): SimpleSQLiteQuery {
	// isFilterCount swaps only the projection, so the same filters and pagination yield a count
	// instead of rows.
	val selectPart = if (isFilterCount) {
		"SELECT COUNT(*)"
	} else {
		"SELECT *"
	}
	val fromPart =
		" FROM inventory_nomenclature_record_rfid"
	val query = selectPart + fromPart
	val filters = mutableListOf<SqlFilter>()
	// On by default, so cancelled rows are excluded unless the caller passes isNonCancel = false.
	if (isNonCancel) {
		filters.addNonCancelFilter()
	}
	if (inventoryId != null) {
		filters += ("inventoryId" isEquals inventoryId)
	}
	if (rfid != null) {
		filters += ("rfid" isEquals rfid)
	}
	if (inventoryNomenclatureId != null) {
		filters += ("inventoryNomenclatureId" isEquals inventoryNomenclatureId)
	}
	if (updateDate != null) {
		// Unlike the other arguments, updateDate is matched with more rather than isEquals.
		filters += ("updateDate" more updateDate)
	}
	val sqlFilters = SqlTableFilters(
		tableName = "inventory_nomenclature_record_rfid",
		filters = filters
	)
	// Filters are attached before pagination, so limit and offset apply to the filtered result.
	val queryWithFilters = query.addFilters(sqlFilters)
	val queryWithPagination = queryWithFilters.addPagination(limit = limit, offset = offset)
	return SimpleSQLiteQuery(queryWithPagination)
}
