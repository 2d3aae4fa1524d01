package com.example.union_sync_api.entity

/**
 * A category of reception items.
 */
data class ReceptionItemCategorySyncEntity(
    val id: String,
    val name: String,
)
