package com.example.union_sync_impl.entity.core

/**
 * A synced row of a reference book, shown in lists under its catalogItemName.
 */
abstract class CatalogItemDb(
    id: String,
    cancel: Boolean? = false,
    insertDate: Long? = null,
    updateDate: Long? = null,
    userUpdated: String? = null,
    userInserted: String? = null,
) : SyncItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted) {
    abstract var catalogItemName: String
}
