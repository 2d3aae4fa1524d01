/*
 * Pairs a terminal prefix string with an id defaulting to zero.
 */
package com.example.union_sync_impl.entity

data class TerminalInfoDb(
    val id: Long = 0,
    val terminalPrefix: String
)
