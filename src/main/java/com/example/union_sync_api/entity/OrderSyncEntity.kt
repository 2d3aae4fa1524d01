/*
 * Order record whose catalogItemName alone is var and can be reassigned after construction; the
 * other fields are fixed.
 */
package com.example.union_sync_api.entity

data class OrderSyncEntity(
    val id: String,
    var catalogItemName: String,
    val number: String?,
    val summary: String?,
    val date: String?
)
