/*
 * Links a remains id to its actual number and version; terminal prefix and terminal id default to
 * null.
 */
package com.example.union_sync_api.entity

data class UpdateTerminalRemainsNumerator(
    val id: String,
    val remainsId: String,
    val actualNumber: Int,
    val terminalPrefix: Int? = null,
    val terminalId: String? = null,
    val version: Int
)
