/*
 * Catalog entry holding an optional value and vocabularyAdditionalFieldId, both nullable; id,
 * cancel and audit fields go to CatalogItemDb.
 */
package com.example.union_sync_impl.entity

import com.example.union_sync_impl.entity.core.CatalogItemDb

class VocabularyAdditionalFieldValueDb(
    id: String,
    cancel: Boolean? = false,
    insertDate: Long?,
    updateDate: Long?,
    userUpdated: String?,
    userInserted: String?,
    override var catalogItemName: String,
    val value: String?,
    val vocabularyAdditionalFieldId: String?
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
