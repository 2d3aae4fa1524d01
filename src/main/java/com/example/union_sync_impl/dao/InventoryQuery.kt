package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * The inventories list, newest first. Every filter given narrows it (a text matches the code or
 * the name; structural ids match any of them; lastSync with isUpdated keeps those changed after the
 * last sync); with total the COUNT(*) instead. Values go in as bound arguments.
 */
fun sqlInventoryQuery(
    textQuery: String? = null,
    employeesIds: List<String?>? = null,
    inventoryBaseTypeId: String? = null,
    baseId: String? = null,
    balanceUnitId: String? = null,
    limit: Long? = null,
    offset: Long? = null,
    code: String? = null,
    viewed: Boolean? = null,
    lastSync: Long? = null,
    isUpdated: Boolean = false,
    isUploaded: Boolean = true,
    total: Boolean = false,
): SimpleSQLiteQuery {
    val filters = mutableListOf<String>()
    val args = mutableListOf<Any>()
    fun filter(sql: String, vararg values: Any) {
        filters += sql
        args.addAll(values)
    }
    if (!textQuery.isNullOrEmpty()) filter("(code LIKE ? OR name LIKE ?)", "%$textQuery%", "%$textQuery%")
    employeesIds?.filterNotNull()?.takeIf { it.isNotEmpty() }?.let { ids ->
        filter("structuralId IN (${ids.joinToString { "?" }})", *ids.toTypedArray())
    }
    inventoryBaseTypeId?.let { filter("inventoryBaseId = ?", it) }
    baseId?.let { filter("employeeId = ?", it) }
    balanceUnitId?.let { filter("balanceUnitId = ?", it) }
    code?.let { filter("code = ?", it) }
    viewed?.let { filter("viewed = ?", if (it) 1 else 0) }
    if (isUpdated && !isUploaded) lastSync?.let { filter("updateDate > ?", it) }
    var query = if (total) "SELECT COUNT(*) FROM inventories" else "SELECT * FROM inventories"
    if (filters.isNotEmpty()) query += " WHERE " + filters.joinToString(" AND ")
    if (total) return SimpleSQLiteQuery(query, args.toTypedArray())
    query += " ORDER BY creationDate DESC"
    if (limit != null) {
        query += " LIMIT ? OFFSET ?"
        args.addAll(listOf(limit, offset ?: 0L))
    }
    return SimpleSQLiteQuery(query, args.toTypedArray())
}

/**
 * A page (limit rows from offset) of the inventories changed after lastSyncDatetime; the table keeps
 * no deleted mark, so logicDeleted narrows nothing.
 */
fun sqlInventorySimpledQuery(limit: Long, offset: Long, logicDeleted: Boolean, lastSyncDatetime: Long) = SimpleSQLiteQuery(
    "SELECT * FROM inventories WHERE updateDate > ? ORDER BY creationDate DESC LIMIT ? OFFSET ?",
    arrayOf<Any>(lastSyncDatetime, limit, offset)
)
