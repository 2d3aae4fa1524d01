/*
 * Numerator row tying a terminal and remains record to a current number, with audit fields handed
 * to SyncItemDb.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.core.SyncItemDb

/**
 * The superclass receives userUpdated before userInserted, and cancel may be null despite
 * defaulting to false.
 */
class TerminalRemainsNumeratorDb (
    id: String,
    val terminalPrefix: Int,
    val terminalId: String,
    val actualNumber: Int,
    val remainsId: String,

    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?,
    cancel: Boolean? = false
) : SyncItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted) {
    companion object {
        const val TABLE_NAME = "terminal_remains_numerator"
    }
}
