package com.example.union_sync_api.entity

/** Справочник этажей */
data class FloorSyncEntity(
    val id: String,
    val dateInsert: Long? = null,
    val dateUpdate: Long? = null,
    val catalogItemName: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val name: String? = null,
    val hasPremises: Boolean? = null,
    val parentId: String?
) {
}
