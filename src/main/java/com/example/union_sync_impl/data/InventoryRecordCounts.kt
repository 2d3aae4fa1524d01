package com.example.union_sync_impl.data

/** Счётчики записей: всего и найденные/новые. */
internal data class InventoryRecordCounts(
    val total: Int,
    val foundAndNew: Int,
)
