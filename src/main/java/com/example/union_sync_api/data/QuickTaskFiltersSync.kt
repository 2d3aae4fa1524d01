/*
 * Filter sets passed to quick task queries; every set defaults to empty, and data class equality
 * compares all six sets.
 */
package com.example.union_sync_api.data

data class QuickTaskFiltersSync(
    val authorIds: Set<String> = emptySet(),
    val executorIds: Set<String> = emptySet(),
    val accountingObjectIds: Set<String> = emptySet(),
    val malfunctionSeverityIds: Set<String> = emptySet(),
    val priorityIds: Set<String> = emptySet(),
    val statusIds: Set<String> = emptySet()
)
