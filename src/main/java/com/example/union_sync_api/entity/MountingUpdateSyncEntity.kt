/*
 * Holds one mounting update record keyed by a required id; every other field, dates included, is a
 * nullable string defaulting to null, so an instance can be built from an id alone.
 */
package com.example.union_sync_api.entity

data class MountingUpdateSyncEntity(
    val id: String,
    val dateInsert: String? = null,
    val dateUpdate: String? = null,
    val catalogItemName: String? = null,
    val code: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val name: String? = null,
    val creationDate: String? = null,
    val completionDate: String? = null,
    val comment: String? = null,
    val statusId: String? = null,
    val responsibleId: String? = null,
    val structuralUnitId: String? = null,
    val balanceUnitId: String? = null,
    val accountingObjectId: String? = null,
    val typeId: String? = null
)
