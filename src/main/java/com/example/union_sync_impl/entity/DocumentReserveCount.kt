package com.example.union_sync_impl.entity

import java.math.BigDecimal

/**
 * The columns of a document's remains record that a count change writes.
 */
class DocumentReserveCount(
    val id: String,
    val count: BigDecimal?,
    val userUpdated: String?,
)
