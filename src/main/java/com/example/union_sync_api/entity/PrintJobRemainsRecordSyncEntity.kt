/*
 * Data holder pairing a ReserveSyncEntity with an optional BigDecimal count and two nullable
 * flags.
 */
package com.example.union_sync_api.entity

import java.math.BigDecimal

data class PrintJobRemainsRecordSyncEntity(
    val id: String,
    val remains: ReserveSyncEntity, // OBJECT TO WORK WITH
    val count: BigDecimal?,
    val marked: Boolean?,
    val markedForDelete: Boolean?
)
