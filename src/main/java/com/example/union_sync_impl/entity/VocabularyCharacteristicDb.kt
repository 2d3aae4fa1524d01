/*
 * Catalog entry with an optional name; id, cancel and audit fields go to CatalogItemDb, and only
 * cancel has a default.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.core.CatalogItemDb

class VocabularyCharacteristicDb(
    id: String,
    cancel: Boolean? = false,
    insertDate: Long?,
    updateDate: Long?,
    userUpdated: String?,
    userInserted: String?,
    override var catalogItemName: String,
    val name: String?,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
