/*
 * Immutable value for a measurement unit; only id, catalogItemName and name are required.
 */
package com.example.union_sync_api.entity

/**
 * Data class, so equality compares all eleven fields.
 */
data class MeasurementUnitsSyncEntity(
    val id: String,
    val catalogItemName: String,
    val name: String,
    val fullName: String?,
    val measurementClassifier: String?,
    val code: String?,
    val userUpdated: String?,
    val userInserted: String?,
    val dateInsert: Long?,
    val updateDate: Long?,
    val cancel: Boolean?
)
