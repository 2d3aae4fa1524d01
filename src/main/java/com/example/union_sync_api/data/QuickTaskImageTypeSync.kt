/*
 * Image categories for quick tasks, each carrying its string as apiValue.
 */
package com.example.union_sync_api.data

enum class QuickTaskImageTypeSync(val apiValue: String) {
    BEFORE("before"),
    AFTER("after"),
    FROM_ROUTINE_TASK("from-routine-task")
}
