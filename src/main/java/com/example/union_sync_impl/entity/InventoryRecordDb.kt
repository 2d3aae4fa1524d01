/*
 * Room row tying one accounting object to one inventory, with its status and manual-input details
 * and copies of the object's name, numbers, category and nomenclature code.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.SyncItemDb

/**
 * An accounting object found (or not) by an inventory.
 */
@Entity(tableName = "inventory_record")
class InventoryRecordDb(
    val inventoryId: String,
    val accountingObjectId: String,
    val inventoryStatus: String,
    val comment: String?,
    val manualInput: Boolean?,
    val readingDate: Long?,
    val manualInputReasonId: String?,
    val accountingObjectName: String?,
    val accountingObjectFactoryNumber: String?,
    val accountingObjectInventoryNumber: String?,
    val accountingObjectCategory: String?,
    val accountingObjectNomenclatureCode: String?,
    insertDate: Long?,
    updateDate: Long?,
    userUpdated: String?,
    userInserted: String?,
    id: String,
    cancel: Boolean?,
) : SyncItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted) {
    companion object {
        const val tableName = "inventory_record"
    }
}
