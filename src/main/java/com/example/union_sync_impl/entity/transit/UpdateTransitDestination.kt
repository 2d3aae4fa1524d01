/*
 * Holds an id, its new destination flag, and optional author and time of the update.
 */
package com.example.union_sync_impl.entity.transit

data class UpdateTransitDestination(
    val id : String,
    val destination : Boolean,
    val userUpdated : String?,
    val updateDate : Long?
)
