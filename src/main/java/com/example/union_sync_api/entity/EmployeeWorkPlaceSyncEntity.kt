package com.example.union_sync_api.entity

/**
 * A location where an employee works; one of them may be the main work place.
 */
data class EmployeeWorkPlaceSyncEntity(
    val id: String,
    val locationId: String,
    val catalogItemName: String,
    val locationTypeId: String? = null,
    val mainWorkPlace: Boolean = false,
    val cancel: Boolean? = null,
)
