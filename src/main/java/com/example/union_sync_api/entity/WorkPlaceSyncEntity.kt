/*
 * Immutable workplace record; only id and parentId have no default, and parentId may be null.
 */
package com.example.union_sync_api.entity

data class WorkPlaceSyncEntity(
    val id: String,
    val dateInsert: Long? = null,
    val dateUpdate: Long? = null,
    val catalogItemName: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val name: String? = null,
    val parentId: String?,
)
