/*
 * Pairs a sort field with a direction; onlineValue joins their strings with a comma, e.g. AUTHOR
 * with DESCENDING gives "author.catalogItemName,desc".
 */
package com.example.union_sync_api.data

data class QuickTaskSortingSync(
    val sort: QuickTaskSortSync,
    val direction: QuickTaskSortDirectionSync
) {
    val onlineValue: String
        get() = "${sort.onlineValue},${direction.onlineValue}"
}
