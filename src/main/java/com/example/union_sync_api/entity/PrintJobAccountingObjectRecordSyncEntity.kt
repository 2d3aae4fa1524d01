package com.example.union_sync_api.entity

/**
 * Embeds the full accounting object, not an id; neither field is nullable.
 */
data class PrintJobAccountingObjectRecordSyncEntity(
    val id: String,
    val accountingObject: AccountingObjectSyncEntity // OBJECT TO WORK WITH
)
