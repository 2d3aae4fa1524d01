/*
 * Sort directions, each paired with its string as onlineValue.
 */
package com.example.union_sync_api.data

enum class QuickTaskSortDirectionSync(val onlineValue: String) {
    ASCENDING("asc"),
    DESCENDING("desc")
}
