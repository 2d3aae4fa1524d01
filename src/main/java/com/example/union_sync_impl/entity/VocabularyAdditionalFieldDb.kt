/*
 * Catalog entry with an optional name; only cancel has a default, so audit fields must be passed,
 * even as null.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.core.CatalogItemDb

class VocabularyAdditionalFieldDb(
    id: String,
    cancel: Boolean? = false,
    insertDate: Long?,
    updateDate: Long?,
    userUpdated: String?,
    userInserted: String?,
    override var catalogItemName: String,
    val name: String?,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
