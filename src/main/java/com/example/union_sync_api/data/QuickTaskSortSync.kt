/*
 * Sortable quick task fields, each mapped to a field path string held as onlineValue.
 */
package com.example.union_sync_api.data

enum class QuickTaskSortSync(val onlineValue: String) {
    CREATION_DATE("dateInsert"),
    AUTHOR("author.catalogItemName"),
    MALFUNCTION_SEVERITY("malfunctionSeverity"),
    PRIORITY("priority"),
    EXECUTOR("executor.catalogItemName")
}
