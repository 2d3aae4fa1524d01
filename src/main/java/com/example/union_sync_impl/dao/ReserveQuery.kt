package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.utils.addPagination

/**
 * Non-cancelled remains that match every given filter; values are bound as parameters. A null
 * entry among dbIds is skipped, and a list left with no values adds no condition. For the sync, as
 * the other tables' count and page queries: [from] keeps the rows changed after that time,
 * [isServer] false lets cancelled rows in too, and [isTask] counts the rows instead.
 */
fun sqlReserveQuery(
    dbIds: List<String?>? = null,
    respPersonId: String? = null,
    categories: List<String>? = null,
    locationIds: List<String>? = null,
    balanceUnitId: String? = null,
    barcode: String? = null,
    serialNumber: String? = null,
    textQuery: String? = null,
    offset: Long? = null,
    limit: Long? = null,
    from: Long? = null,
    isServer: Boolean = true,
    isTask: Boolean = false,
): SimpleSQLiteQuery {
    val conditions = mutableListOf(if (isServer) "(reserves.cancel IS NULL OR reserves.cancel = 0)" else "1")
    val args = mutableListOf<Any>()
    fun equal(column: String, value: String?) = value?.let {
        conditions.add("reserves.$column = ?")
        args.add(it)
    }
    fun inList(column: String, values: List<String>?) = values?.takeIf { it.isNotEmpty() }?.let {
        conditions.add("reserves.$column IN (${it.joinToString(",") { "?" }})")
        args.addAll(it)
    }
    inList("structuralId", dbIds?.filterNotNull())
    equal("molId", respPersonId)
    inList("receptionItemCategoryId", categories)
    inList("locationId", locationIds)
    equal("balanceUnitId", balanceUnitId)
    equal("barcodeValue", barcode)
    equal("serialNumber", serialNumber)
    from?.let {
        conditions.add("reserves.updateDate > ?")
        args.add(it)
    }
    textQuery?.takeIf { it.isNotBlank() }?.let {
        conditions.add("(reserves.name LIKE ? OR reserves.catalogItemName LIKE ?)")
        args.addAll(listOf("%$it%", "%$it%"))
    }
    return SimpleSQLiteQuery(
        "SELECT ${if (isTask) "COUNT(*)" else "*"} FROM reserves WHERE ${conditions.joinToString(" AND ")}".addPagination(limit, offset),
        args.toTypedArray()
    )
}

/**
 * A page of the remains changed after [lastSyncTime] for the sync's upload, by its loaders' (limit,
 * offset); cancelled rows too unless [leastOneNotSynch].
 */
fun sqlReserveSimpledQuery(limit: Long, offset: Long, lastSyncTime: Long, leastOneNotSynch: Boolean) =
    sqlReserveQuery(limit = limit, offset = offset, from = lastSyncTime, isServer = leastOneNotSynch)
