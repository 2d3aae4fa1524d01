package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * A vocabulary characteristic that applies to an equipment type.
 */
@Entity(tableName = "vocabularyCharacteristicEquipmentType")
class VocabularyCharacteristicEquipmentTypeDb(
    id: String,
    cancel: Boolean? = false,
    insertDate: Long?,
    updateDate: Long?,
    userUpdated: String?,
    userInserted: String?,
    override var catalogItemName: String,
    val equipmentTypeId: String?,
    val vocabularyCharacteristicId: String?,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
