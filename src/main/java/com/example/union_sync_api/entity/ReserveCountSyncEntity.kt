package com.example.union_sync_api.entity

import java.math.BigDecimal

/**
 * The count of one remains (reserve) line of a document, as the user changed it.
 */
data class ReserveCountSyncEntity(
    val id: String,
    val count: BigDecimal?,
    val userUpdated: String?,
)
