package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * The value of a vocabulary characteristic on an accounting object.
 */
@Entity(tableName = "accountingObjectsVocabularyCharacteristicValue")
class AccountingObjectVocabularyCharacteristicsDb(
    override var catalogItemName: String,
    cancel: Boolean?,
    insertDate: Long?,
    updateDate: Long?,
    userUpdated: String?,
    userInserted: String?,
    id: String,
    val vocabularyCharacteristicValueId: String?,
    val vocabularyCharacteristicId: String?,
    val accountingObjectId: String?,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
