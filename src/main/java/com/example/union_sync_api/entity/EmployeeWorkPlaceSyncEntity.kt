/*
 * Links an employee to a location as a work place; mainWorkPlace marks the main one.
 */
package com.example.union_sync_api.entity

data class EmployeeWorkPlaceSyncEntity(
    val id: String,
    val catalogItemName: String,
    val employeeId: String,
    val locationId: String,
    val locationTypeId: String?,
    val mainWorkPlace: Boolean,
    val cancel: Boolean?
)
