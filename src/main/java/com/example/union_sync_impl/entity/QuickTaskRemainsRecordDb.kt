/*
 * A catalog item that holds one quick task remains record. Its code, taskId and remainsId are kept
 * on this class, and the shared fields go to CatalogItemDb.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.core.CatalogItemDb

class QuickTaskRemainsRecordDb(
    id: String,
    cancel: Boolean? = false,
    userUpdated: String?,
    userInserted: String?,
    insertDate: Long?,
    updateDate: Long?,
    catalogItemName: String,
    val code: String?,
    val taskId: String?,
    val remainsId: String?,
) : CatalogItemDb(
    id = id,
    cancel = cancel,
    insertDate = insertDate,
    updateDate = updateDate,
    userUpdated = userUpdated,
    userInserted = userInserted
) {
    /**
     * The constructor's catalogItemName is not passed to CatalogItemDb, so the only place it is
     * set is this overriding mutable property.
     */
    override var catalogItemName: String = catalogItemName
}
