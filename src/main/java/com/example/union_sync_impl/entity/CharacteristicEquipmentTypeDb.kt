package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * A characteristic that applies to an equipment type.
 */
@Entity(tableName = "characteristicEquipmentType")
class CharacteristicEquipmentTypeDb(
    id: String,
    cancel: Boolean? = false,
    insertDate: Long?,
    updateDate: Long?,
    userUpdated: String?,
    userInserted: String?,
    override var catalogItemName: String,
    val equipmentTypeId: String?,
    val characteristicId: String?,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
