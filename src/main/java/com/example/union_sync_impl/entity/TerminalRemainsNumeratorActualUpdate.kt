/*
 * Carries an id and new actualNumber, with updateDate stamped at construction time.
 */
package com.example.union_sync_impl.entity

data class TerminalRemainsNumeratorActualUpdate (
    val id: String,
    val actualNumber: Int,
    val updateDate: Long = System.currentTimeMillis(),
)
