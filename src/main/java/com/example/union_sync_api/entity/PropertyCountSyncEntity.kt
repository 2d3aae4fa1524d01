/*
 * Holds two non-null Long counts, positionsCount and allCount, with no behaviour.
 */
package com.example.union_sync_api.entity

class PropertyCountSyncEntity(
    val positionsCount:Long,
    val allCount:Long
) {
}
