package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * One level of the structural units tree: the live children of parentId (the top level when null) whose name
 * holds searchQuery, of balanceUnitId when given, size of them from index (all when no size is given).
 */
fun sqlStructuralsQuery(
    parentId: String?,
    searchQuery: String?,
    index: Long?,
    size: Long?,
    balanceUnitId: String?
) = SimpleSQLiteQuery(
    "SELECT * FROM structural WHERE parentId IS ? AND cancel IS NOT 1 AND name LIKE ? " +
        "AND (? IS NULL OR balanceUnitId = ?) ORDER BY name LIMIT ? OFFSET ?",
    arrayOf(parentId, "%${searchQuery.orEmpty()}%", balanceUnitId, balanceUnitId, size ?: -1L, index ?: 0L)
)
