/*
 * Immutable vehicle record whose equality, hashing and copy come from its data class fields.
 */
package com.example.union_sync_api.entity

/**
 * vehicleBrand and vehicleNumber have no default, so callers must pass them even when they are
 * null.
 */
data class VehicleSyncEntity(
    val id: String,
    val catalogItemName: String,
    val name: String,
    val vehicleBrand: String?,
    val vehicleNumber: String?,
    val code: String ?= null,
    val userUpdated: String ?= null,
    val userInserted: String ?= null,
    val dateInsert: Long ?= null,
    val updateDate: Long ?= null,
    val cancel: Boolean ?= null
)
