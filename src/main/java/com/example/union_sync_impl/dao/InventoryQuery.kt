package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * The inventories list, newest first. Every filter given narrows it (a text matches the code or
 * the name; structural ids match any of them); values go in as bound arguments.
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
    var query = "SELECT * FROM inventories"
    if (filters.isNotEmpty()) query += " WHERE " + filters.joinToString(" AND ")
    query += " ORDER BY creationDate DESC"
    if (limit != null) {
        query += " LIMIT ? OFFSET ?"
        args.addAll(listOf(limit, offset ?: 0L))
    }
    return SimpleSQLiteQuery(query, args.toTypedArray())
}
