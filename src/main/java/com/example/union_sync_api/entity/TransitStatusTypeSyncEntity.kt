package com.example.union_sync_api.entity

/**
 * A transit type or status: both lists hold only an id and a name.
 */
data class TransitStatusTypeSyncEntity(
    val id: String,
    val name: String,
)
