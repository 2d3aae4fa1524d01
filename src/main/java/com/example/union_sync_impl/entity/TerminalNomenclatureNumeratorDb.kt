/*
 * Numerator row tying a terminal and nomenclature to a current number, with audit fields handed to
 * SyncItemDb.
 */
package com.example.union_sync_impl.entity

import androidx.room.Ignore

import com.example.union_sync_impl.entity.core.SyncItemDb

/**
 * The superclass receives userUpdated before userInserted, unlike this constructor's parameter
 * order.
 */
class TerminalNomenclatureNumeratorDb (
    id: String,
    val terminalPrefix: Int,
    val terminalId: String,
    val actualNumber: Int,
    val nomenclatureId: String,

    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?,
    cancel: Boolean? = false,
    // No column holds it; rows read back get the default.
    @Ignore val version: Long = 0
) : SyncItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
