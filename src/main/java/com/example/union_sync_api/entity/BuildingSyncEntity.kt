/*
 * Carries one building record; only id is required and every other field defaults to null.
 */
package com.example.union_sync_api.entity

/**
 * hasFloor is a nullable Boolean, so null (not set) stays distinct from false.
 */
data class BuildingSyncEntity(
    val id: String,
    val dateInsert: Long? = null,
    val dateUpdate: Long? = null,
    val catalogItemName: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val name: String? = null,
    val hasFloor: Boolean? = null
)
