/*
 * Builds a raw SQLite query over inventory_nomenclature_record that either counts matching rows or
 * selects each record together with its reserve and, when present, its nomenclature. Each optional
 * argument adds a filter only when it is non-null, and the non-cancel filter is on by default. The
 * filters, a descending sort on remainsNomenclatureCode and the pagination are appended in that
 * order, and the finished string is wrapped for a Room raw query.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.Order
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addOrder
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.containsInMultipleTable
import com.example.union_sync_impl.utils.isEquals
import com.example.union_sync_impl.utils.more

fun sqlInventoryNomenclatureRecordQuery(
    inventoryId: String? = null,
    reserveIds: List<String>? = null,
    updateDate: Long? = null,
    limit: Long? = null,
    offset: Long? = null,
    isNonCancel: Boolean = true,
    isFilterCount: Boolean = false,
    searchText: String? = null,
): SimpleSQLiteQuery {
    // The count branch has no joins. The select branch uses an INNER JOIN, which drops records
    // with no matching reserve, and a LEFT JOIN, which keeps records whose reserve has no
    // nomenclature and leaves their nomenclature_ columns null. Aliasing reserves.id to reserve_id
    // keeps it from colliding with the record's own columns.
    var sql =
        if (isFilterCount) "SELECT COUNT(*) FROM inventory_nomenclature_record"
        else "SELECT inventory_nomenclature_record.*," +
                "reserves.id AS reserve_id, " +
                "reserves.catalogItemName AS reserve_catalogItemName, " +
                "reserves.traceable AS reserve_traceable, " +
                "reserves.barcodeValue AS reserve_barcodeValue, " +
                "reserves.serialNumber AS reserve_serialNumber, " +
                "reserves.rfid AS reserve_rfid, " +
                "reserves.balanceUnitId AS reserve_balanceUnitId, " +
                "reserves.structuralId AS reserve_structuralId, " +
                "reserves.storeId AS reserve_storeId, " +
                "reserves.molId AS reserve_molId, " +
                "reserves.bookkeepingInvoiceId AS reserve_bookkeepingInvoiceId, " +
                "reserves.locationId AS reserve_locationId, " +
                "reserves.consignment AS reserve_consignment, " +
                "reserves.plantId AS reserve_plantId, " +
                "nomenclature.id AS nomenclature_id, " +
                "nomenclature.catalogItemName AS nomenclature_catalogItemName, " +
                "nomenclature.number AS nomenclature_number, " +
                "nomenclature.name AS nomenclature_name, " +
                "nomenclature.code AS nomenclature_code " +
                "FROM inventory_nomenclature_record " +
                "INNER JOIN reserves ON inventory_nomenclature_record.reserveId = reserves.id " +
                "LEFT JOIN nomenclature ON reserves.nomenclatureId = nomenclature.id "

    val filters = mutableListOf<SqlFilter>()

    // isNonCancel defaults to true, so callers must pass false to leave this filter out.
    if (isNonCancel) filters.addNonCancelFilter()

    // A null argument adds no condition. For example, passing only inventoryId restricts the query
    // to that inventory plus the non-cancel filter.
    inventoryId?.let { filters.add("inventoryId" isEquals it) }
    reserveIds?.let { filters.add("reserveId" isEquals it) }
    updateDate?.let { filters.add("updateDate" more it) }
    // One search text is matched against both the nomenclature name and code columns.
    searchText?.let {
        filters.add(
            (listOf(
                    "remainsNomenclatureName",
                    "remainsNomenclatureCode"
                ) containsInMultipleTable it)
        )
    }

    sql = sql.addFilters(SqlTableFilters("inventory_nomenclature_record", filters.toList()))
    // The sort and pagination are appended in the count branch too, after the filters.
    sql = sql.addOrder("remainsNomenclatureCode", Order.DESC)
    sql = sql.addPagination(limit, offset)

    // No bind arguments are passed, so every filter value must already be inside the SQL text.
    return SimpleSQLiteQuery(sql)
}
