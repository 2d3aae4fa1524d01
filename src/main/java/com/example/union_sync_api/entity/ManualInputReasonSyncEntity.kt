package com.example.union_sync_api.entity

/**
 * A reason the user may give for entering an object by hand instead of scanning it.
 */
data class ManualInputReasonSyncEntity(
    val id: String,
    val name: String?,
)
