package com.example.union_sync_impl.dao

import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * One level of the location tree: the live children of rootLocationId (the top level when null) whose name
 * holds searchQuery, size of them from index (all when no size is given).
 */
fun sqlLocationLevelQuery(
    rootLocationId: String? = null,
    searchQuery: String? = null,
    index: Long? = null,
    size: Long? = null
) = SimpleSQLiteQuery(
    "SELECT * FROM locations WHERE parentId IS ? AND cancel IS NOT 1 AND name LIKE ? ORDER BY name LIMIT ? OFFSET ?",
    arrayOf(rootLocationId, "%${searchQuery.orEmpty()}%", size ?: -1L, index ?: 0L)
)
