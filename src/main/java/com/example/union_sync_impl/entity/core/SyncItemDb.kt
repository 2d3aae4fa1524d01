package com.example.union_sync_impl.entity.core

import androidx.room.PrimaryKey

/**
 * The base of every synced row: its id, the cancel flag that marks a row deleted on the server,
 * and the audit columns. Rows are written whole; nothing is changed in place.
 */
abstract class SyncItemDb(
    @PrimaryKey val id: String,
    val cancel: Boolean? = false,
    val insertDate: Long? = null,
    val updateDate: Long? = null,
    val userUpdated: String? = null,
    val userInserted: String? = null,
)
