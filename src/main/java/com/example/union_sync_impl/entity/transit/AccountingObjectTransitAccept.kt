package com.example.union_sync_impl.entity.transit

/**
 * An accepted transit moves the object to the transit's destination.
 */
data class AccountingObjectTransitAccept(
    val id: String,
    val userUpdated: String?,
    val locationToId: String?,
    val updateDate: Long = System.currentTimeMillis()
)
