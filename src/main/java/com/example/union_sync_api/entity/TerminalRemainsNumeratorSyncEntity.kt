package com.example.union_sync_api.entity

/**
 * The last number this terminal gave to a remains' new labels.
 */
data class TerminalRemainsNumeratorSyncEntity(
    val id: String,
    val terminalPrefix: Int,
    val terminalId: String,
    val remainsId: String,
    val actualNumber: Int,
    val version: Int?,
)
