package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * The value of a vocabulary additional field on an accounting object.
 */
@Entity(tableName = "accountingObjectVocabularyAdditionalField")
class AccountingObjectVocabularyAdditionalFieldDb(
    id: String,
    cancel: Boolean?,
    insertDate: Long?,
    updateDate: Long?,
    userUpdated: String?,
    userInserted: String?,
    override var catalogItemName: String,
    val vocabularyAdditionalFieldValueId: String?,
    val vocabularyAdditionalFieldId: String?,
    val accountingObjectId: String?,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
