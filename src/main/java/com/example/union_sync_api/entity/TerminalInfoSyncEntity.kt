package com.example.union_sync_api.entity

/**
 * The terminal's prefix, given by the server, that numbers made on this terminal start with.
 */
data class TerminalInfoSyncEntity(
    val terminalPrefix: String,
)
