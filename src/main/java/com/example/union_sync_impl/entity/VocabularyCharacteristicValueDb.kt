package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * A value of a vocabulary characteristic.
 */
@Entity(tableName = "vocabularyCharacteristicValue")
class VocabularyCharacteristicValueDb(
    id: String,
    cancel: Boolean?,
    insertDate: Long?,
    updateDate: Long?,
    userUpdated: String?,
    userInserted: String?,
    override var catalogItemName: String,
    val value: String?,
    val vocabularyCharacteristicId: String?,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
