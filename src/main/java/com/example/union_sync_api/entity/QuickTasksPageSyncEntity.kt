package com.example.union_sync_api.entity

/**
 * One page of quick tasks and the total number that match the filters.
 */
data class QuickTasksPageSyncEntity(
    val items: List<QuickTaskSyncEntity>,
    val total: Long,
)
