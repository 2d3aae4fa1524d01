/*
 * Not a data class, so instances compare by reference; id, name and cancel have no defaults.
 */
package com.example.union_sync_api.entity

class StructuralSyncEntity(
    val id: String,
    val name: String,
    val balanceUnitId: String? = null,
    val catalogItemName: String? = null,
    val parentId: String? = null,
    val cancel: Boolean?,
)
