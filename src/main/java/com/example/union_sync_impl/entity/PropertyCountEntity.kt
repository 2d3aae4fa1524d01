/*
 * Holds two Long counts: one for positions and one for all items.
 */
package com.example.union_sync_impl.entity

class PropertyCountEntity(
    val positionsCount: Long,
    val allCount: Long
)
