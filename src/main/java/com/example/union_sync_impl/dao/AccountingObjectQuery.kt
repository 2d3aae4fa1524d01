/*
 * Builds Room raw queries over the accounting_objects table. sqlAccountingObjectQuery collects one
 * SqlFilter for each non-null argument, always adding the non-cancel filter first. addFilters then
 * renders the list onto the SELECT, and only the row query gets pagination.
 * sqlAccountingObjectSimpledQuery writes its SQL by hand instead. It binds updateDate, then limit
 * and offset, as arguments in the order their placeholders appear.
 */
package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.SqlFilter
import com.example.union_sync_impl.utils.SqlTableFilters
import com.example.union_sync_impl.utils.addFilters
import com.example.union_sync_impl.utils.addNonCancelFilter
import com.example.union_sync_impl.utils.addPagination
import com.example.union_sync_impl.utils.isEquals

private const val TABLE_NAME = "accounting_objects"
/**
 * Text forms of the two boolean states, used by the forWriteOff and writtenOff filters.
 */
private const val TRUE = "1"
private const val FALSE = "0"

/**
 * The accounting objects that match every given filter; a null filter is left out. The text
 * matches the name, inventory, factory and internal numbers and the codes.
 */
fun sqlAccountingObjectQuery(
    ids: List<String>? = null,
    accountingObjectId: List<String>? = null,
    textQuery: String? = null,
    rfids: List<String>? = null,
    barcode: String? = null,
    factoryNumber: String? = null,
    nfc: String? = null,
    exploitingEmployeeId: String? = null,
    molId: String? = null,
    producerId: String? = null,
    equipmentTypeId: String? = null,
    providerId: String? = null,
    statusId: String? = null,
    categoryId: String? = null,
    locationIds: List<String>? = null,
    structuralIds: List<String>? = null,
    balanceUnitId: String? = null,
    plantId: String? = null,
    fixedAssetsClassId: String? = null,
    counterpartyId: String? = null,
    forWriteOff: Boolean? = null,
    writtenOff: Boolean? = null,
    pageSize: Long? = null,
    offset: Long? = null,
    isFilterCount: Boolean = false
): SimpleSQLiteQuery {
    // Each non-null argument adds one filter, and a row must pass all of them. The non-cancel
    // filter is added unconditionally, so this query never returns cancelled rows.
    val filters = mutableListOf<SqlFilter>().apply {
        addNonCancelFilter()
        ids?.let { add("id" isEquals it) }
        // Filters the same column as ids. When both are given, the result holds only the ids that
        // appear in both lists.
        accountingObjectId?.let { add("id" isEquals it) }
        // A single filter that spans seven columns, so one text query can hit a name, a number, a
        // code, a barcode or an RFID value.
        textQuery?.let {
            add(
                SqlFilter.ContainsInList(
                    listOf("name", "inventoryNumber", "factoryNumber", "internalNumber", "code", "barcodeValue", "rfidValue"), it
                )
            )
        }
        rfids?.let { add("rfidValue" isEquals it) }
        barcode?.let { add("barcodeValue" isEquals it) }
        factoryNumber?.let { add("factoryNumber" isEquals it) }
        nfc?.let { add("nfc" isEquals it) }
        exploitingEmployeeId?.let { add("exploitingEmployeeId" isEquals it) }
        molId?.let { add("molId" isEquals it) }
        producerId?.let { add("producerId" isEquals it) }
        equipmentTypeId?.let { add("equipmentTypeId" isEquals it) }
        providerId?.let { add("providerId" isEquals it) }
        statusId?.let { add("statusId" isEquals it) }
        categoryId?.let { add("accountingObjectCategoryId" isEquals it) }
        locationIds?.let { add("locationId" isEquals it) }
        structuralIds?.let { add("structuralId" isEquals it) }
        balanceUnitId?.let { add("balanceUnitId" isEquals it) }
        plantId?.let { add("plantId" isEquals it) }
        fixedAssetsClassId?.let { add("fixedAssetsClassId" isEquals it) }
        counterpartyId?.let { add("counterpartyId" isEquals it) }
        // Null leaves the column unfiltered. For example, true requires forWriteOff to equal "1"
        // and false requires "0".
        forWriteOff?.let { add("forWriteOff" isEquals if (it) TRUE else FALSE) }
        writtenOff?.let { add("writtenOff" isEquals if (it) TRUE else FALSE) }
    }
    // The same filters serve both modes, so a count matches the rows the same arguments would
    // list.
    val select = if (isFilterCount) "SELECT COUNT(*) FROM $TABLE_NAME" else "SELECT * FROM $TABLE_NAME"
    val sql = select.addFilters(SqlTableFilters(TABLE_NAME, filters))
    // Pagination is skipped for the count. Its result is a single row, so an offset could page
    // past it.
    return SimpleSQLiteQuery(if (isFilterCount) sql else sql.addPagination(pageSize, offset))
}

/**
 * The accounting objects changed after updateDate, the cancelled ones too unless isNonCancel: a page
 * (limit rows from offset) or, with isFilterCount, their count.
 */
fun sqlAccountingObjectSimpledQuery(
    limit: Long? = null,
    offset: Long? = null,
    updateDate: Long,
    isNonCancel: Boolean,
    isFilterCount: Boolean = false,
) = SimpleSQLiteQuery(
    (if (isFilterCount) "SELECT COUNT(*) FROM $TABLE_NAME" else "SELECT * FROM $TABLE_NAME") + " WHERE updateDate > ?" +
        (if (isNonCancel) " AND cancel IS NOT 1" else "") + (if (limit != null) " LIMIT ? OFFSET ?" else ""),
    listOfNotNull<Any>(updateDate, limit, limit?.let { offset ?: 0L }).toTypedArray()
)
